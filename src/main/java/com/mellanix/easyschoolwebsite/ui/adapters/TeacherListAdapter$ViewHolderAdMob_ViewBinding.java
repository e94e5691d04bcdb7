/*
 * Binds the teacher list's ad row holder: the view with id adView in the row is found and cast to
 * AdView, failing with an error naming mAdView if it is absent or of another type.
 */
package com.mellanix.easyschoolwebsite.ui.adapters;

import android.view.View;

import butterknife.Unbinder;

import com.mellanix.easyschoolwebsite.R;
import com.google.android.gms.ads.AdView;

import butterknife.internal.Utils;

public class TeacherListAdapter$ViewHolderAdMob_ViewBinding implements Unbinder {
  public TeacherListAdapter$ViewHolderAdMob_ViewBinding(TeacherListAdapter.ViewHolderAdMob target,
      View source) {
    target.mAdView = Utils.castView(Utils.findRequiredView(source, R.id.adView, "field 'mAdView'"), R.id.adView, "field 'mAdView'",
        AdView.class);
  }

  @Override
  public void unbind() {
    // No references are kept, so there is nothing to release
  }
}
