/*
 * Put into effect by ButterKnife.bind in createView, this binds FeeInputFragment's name, amount
 * and currency views by id into its fields and makes the done button call target.done().
 */
package com.mellanix.easyschoolwebsite.ui.editinstitute.editfees;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.base.BaseBottomSheetDialogFragment_ViewBinding;
import com.google.android.material.textfield.TextInputEditText;

public class FeeInputFragment_ViewBinding extends BaseBottomSheetDialogFragment_ViewBinding {
  public View doneButton;

  public FeeInputFragment_ViewBinding(FeeInputFragment target, View view) {
    super(target, view);

    // findRequiredView throws, naming the field, if the id is missing from the layout; castView
    // throws if the view found has another type.
    target.name = Utils.castView(Utils.findRequiredView(view,     R.id.name, "field 'name'"), R.id.name, "field 'name'", AppCompatTextView.class);
    target.amount = Utils.castView(Utils.findRequiredView(view,     R.id.amount_input, "field 'amount'"), R.id.amount_input, "field 'amount'", TextInputEditText.class);
    target.currency = Utils.castView(Utils.findRequiredView(view,     R.id.currency, "field 'currency'"), R.id.currency, "field 'currency'", AppCompatSpinner.class);
    doneButton = Utils.findRequiredView(view, R.id.done, "method 'done'");

    // Debounced: a click that comes before the main thread has finished handling the previous one
    // is dropped.
    doneButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.done();
      }
    });
  }
}
