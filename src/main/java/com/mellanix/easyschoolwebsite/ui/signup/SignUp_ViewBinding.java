/*
 * Binds SignUp's views: the constructor looks up each required view in source by id, casts it and
 * writes it into the target's public field. It then attaches debounced click listeners that call
 * the target's selectImage, showTerms, showPrivacy and signUpClick. The four clickable views are
 * also kept in fields of this binding.
 */
package com.mellanix.easyschoolwebsite.ui.signup;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.utilities.ProgressBar;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class SignUp_ViewBinding implements Unbinder {
  public View selectImageView;

  public View termsView;

  public View privacyView;

  public View signUpView;

  /**
   * Each lookup uses a description string that appears in the error raised when the id is missing
   * or the view has the wrong type, so every one of these views must exist in the layout.
   */
  public SignUp_ViewBinding(final SignUp target, View source) {
    View view;
    target.name = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.name_layout, "field 'name'"), R.id.name_layout, "field 'name'", TextInputLayout.class);
    target.email = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.email_layout, "field 'email'"), R.id.email_layout, "field 'email'", TextInputLayout.class);
    target.countriesSpinner = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.country_list, "field 'countriesSpinner'"), R.id.country_list, "field 'countriesSpinner'", AppCompatSpinner.class);
    target.citySpinner = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.city_list, "field 'citySpinner'"), R.id.city_list, "field 'citySpinner'", AppCompatSpinner.class);
    target.phoneCodes = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.codes_spinner, "field 'phoneCodes'"), R.id.codes_spinner, "field 'phoneCodes'", AppCompatSpinner.class);
    target.phone = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.phone_layout, "field 'phone'"), R.id.phone_layout, "field 'phone'", TextInputLayout.class);
    target.psd = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.password_layout, "field 'psd'"), R.id.password_layout, "field 'psd'", TextInputLayout.class);
    target.confirm_psd = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.conf_password_layout, "field 'confirm_psd'"), R.id.conf_password_layout, "field 'confirm_psd'", TextInputLayout.class);
    target.termCheck = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.terms_check, "field 'termCheck'"), R.id.terms_check, "field 'termCheck'", AppCompatCheckBox.class);
    target.news_Letter = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.newsletter_check, "field 'news_Letter'"), R.id.newsletter_check, "field 'news_Letter'", AppCompatCheckBox.class);
    // image_photo is both a field and a click target, so one lookup serves both the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.image_photo, "field 'userImage' and method 'selectImage'");
    target.userImage = Utils.findRequiredViewAsType(view, R.id.image_photo, "field 'userImage'", CircleImageView.class);
    selectImageView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap opens the picker once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectImage();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.terms_btn, "method 'showTerms'");
    termsView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showTerms();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_btn, "method 'showPrivacy'");
    privacyView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPrivacy();
      }
    });
    // The sign-up button only starts validation; registration continues from the validation
    // listener.
    view = Utils.findRequiredView(source, R.id.signupbtn, "method 'signUpClick'");
    signUpView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.signUpClick();
      }
    });
  }

  /**
   * Clears nothing: the target's fields and the click listeners stay in place after unbind.
   */
  @Override
  public void unbind() {
  }
}
