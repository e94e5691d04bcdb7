/*
 * ButterKnife.bind in createView runs this constructor. After the base binding's constructor, it
 * assigns each spinner field the view with the matching id, checked to be a MultiSpinnerSearch,
 * and then hooks update_btn to target.update(). Only the button view is kept in this class's own
 * field.
 */
package com.mellanix.easyschoolwebsite.ui.editinstitute.pelmevel;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidbuts.multispinnerfilter.MultiSpinnerSearch;
import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.base.BaseBottomSheetDialogFragment_ViewBinding;

/**
 * Binds the six spinners and the update button of PelmeVelFragment. findRequiredView throws
 * at bind time, naming the field, if an id is missing from the layout.
 */
public class PelmeVelFragment_ViewBinding extends BaseBottomSheetDialogFragment_ViewBinding {
  public View updateButton;

  public PelmeVelFragment_ViewBinding(PelmeVelFragment target, View view) {
    super(target, view);

    // castView throws if the view with this id is not a MultiSpinnerSearch, and the quoted field
    // name appears in that error.
    target.certificates = Utils.castView(Utils.findRequiredView(view,     R.id.certificates, "field 'certificates'"), R.id.certificates, "field 'certificates'", MultiSpinnerSearch.class);
    target.e_levels = Utils.castView(Utils.findRequiredView(view,     R.id.e_levels, "field 'e_levels'"), R.id.e_levels, "field 'e_levels'", MultiSpinnerSearch.class);
    target.lang = Utils.castView(Utils.findRequiredView(view,     R.id.lang, "field 'lang'"), R.id.lang, "field 'lang'", MultiSpinnerSearch.class);
    target.others = Utils.castView(Utils.findRequiredView(view,     R.id.others, "field 'others'"), R.id.others, "field 'others'", MultiSpinnerSearch.class);
    target.school_type = Utils.castView(Utils.findRequiredView(view,     R.id.school_type, "field 'school_type'"), R.id.school_type, "field 'school_type'", MultiSpinnerSearch.class);
    target.student_type = Utils.castView(Utils.findRequiredView(view,     R.id.student_type, "field 'student_type'"), R.id.student_type, "field 'student_type'", MultiSpinnerSearch.class);
    // The description "method 'update'" is what the error names if update_btn is missing.
    updateButton = Utils.findRequiredView(view, R.id.update_btn, "method 'update'");

    // Debounced: a click that arrives before the main thread has finished with the previous click
    // is ignored, so update() is not run twice for that pair.
    updateButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.update();
      }
    });
  }
}
