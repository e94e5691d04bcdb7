/*
 * Binds BasicInputFragment's input field and its layout by id, and routes update_btn clicks to
 * update(); a missing id or a view of the wrong class throws here.
 */
package com.mellanix.easyschoolwebsite.ui.editinstitute.editbasicinfo.BasicInfoInput;

import android.view.View;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.base.BaseBottomSheetDialogFragment_ViewBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class BasicInputFragment_ViewBinding extends BaseBottomSheetDialogFragment_ViewBinding {
  public View updateButtonView;

  public BasicInputFragment_ViewBinding(final BasicInputFragment target, View source) {
    super(target, source);

    // castView checks the view really is a TextInputEditText; ButterKnife.bind in createView runs
    // this before input is first used.
    target.input = Utils.castView(
        Utils.findRequiredView(source, R.id.input, "field 'input'"), R.id.input, "field 'input'",
        TextInputEditText.class);
    target.inputLayout = Utils.castView(
        Utils.findRequiredView(source, R.id.input_layout, "field 'inputLayout'"), R.id.input_layout,
        "field 'inputLayout'", TextInputLayout.class);
    updateButtonView = Utils.findRequiredView(source, R.id.update_btn, "method 'update'");
    // Debouncing keeps a quick double tap from sending two updates.
    updateButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.update();
      }
    });
  }
}
