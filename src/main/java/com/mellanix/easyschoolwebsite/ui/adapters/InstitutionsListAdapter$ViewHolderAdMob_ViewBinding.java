package com.mellanix.easyschoolwebsite.ui.adapters;

import android.view.View;

import butterknife.Unbinder;

import com.mellanix.easyschoolwebsite.R;
import com.google.android.gms.ads.AdView;

import f2.c_2;

public class InstitutionsListAdapter$ViewHolderAdMob_ViewBinding implements Unbinder {
  public InstitutionsListAdapter$ViewHolderAdMob_ViewBinding(
      InstitutionsListAdapter.ViewHolderAdMob target, View source) {
    target.mAdView = c_2.a(c_2.b(source, R.id.adView, "field 'mAdView'"), R.id.adView, "field 'mAdView'",
        AdView.class);
  }

  @Override
  public void unbind() {
    // No references are kept, so there is nothing to release
  }
}
