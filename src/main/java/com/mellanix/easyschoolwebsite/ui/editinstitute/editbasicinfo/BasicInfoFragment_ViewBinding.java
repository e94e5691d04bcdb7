/*
 * Connects the nine rows of fragment_basic_info to BasicInfoFragment's click handlers. The
 * constructor finds each view by id with Utils.findRequiredView, which throws when the id is
 * missing from the inflated layout. It keeps each view in a public field and gives it a
 * DebouncingOnClickListener whose doClick calls the matching handler on target. Debouncing drops a
 * repeat click that arrives too soon after the previous one, so a quick double tap opens one input
 * sheet rather than two.
 */
package com.mellanix.easyschoolwebsite.ui.editinstitute.editbasicinfo;

import android.view.View;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.base.BaseBottomSheetDialogFragment_ViewBinding;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class BasicInfoFragment_ViewBinding extends BaseBottomSheetDialogFragment_ViewBinding {
  /**
   * Each field holds the view that carries one listener, one per row.
   */
  public View aboutView;
  public View phoneView;
  public View emailView;
  public View addressView;
  public View websiteView;
  public View facebookView;
  public View instagramView;
  public View youtubeView;
  public View linkedinView;

  public BasicInfoFragment_ViewBinding(final BasicInfoFragment target, View source) {
    // The base class binds its own views first, before the rows below.
    super(target, source);

    // The text "method 'about'" only appears in the exception message if R.id.about is missing.
    aboutView = Utils.findRequiredView(source, R.id.about, "method 'about'");
    aboutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.about();
      }
    });
    phoneView = Utils.findRequiredView(source, R.id.phone, "method 'phone'");
    phoneView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.phone();
      }
    });
    emailView = Utils.findRequiredView(source, R.id.email, "method 'email'");
    emailView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.email();
      }
    });
    addressView = Utils.findRequiredView(source, R.id.address, "method 'address'");
    addressView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.address();
      }
    });
    websiteView = Utils.findRequiredView(source, R.id.website, "method 'website'");
    websiteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.website();
      }
    });
    facebookView = Utils.findRequiredView(source, R.id.facebook, "method 'facebook'");
    facebookView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.facebook();
      }
    });
    instagramView = Utils.findRequiredView(source, R.id.instagram, "method 'instagram'");
    instagramView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.instagram();
      }
    });
    youtubeView = Utils.findRequiredView(source, R.id.youtube, "method 'youtube'");
    youtubeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.youtube();
      }
    });
    linkedinView = Utils.findRequiredView(source, R.id.linkedin, "method 'linkedin'");
    linkedinView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.linkedin();
      }
    });
  }
}
