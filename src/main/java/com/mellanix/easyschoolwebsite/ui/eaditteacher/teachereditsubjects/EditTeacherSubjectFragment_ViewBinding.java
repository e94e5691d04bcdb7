/*
 * Binds the subject sheet's views before createView continues. The MultiSpinnerSearch is stored
 * directly into the target's subjects field, and the update button is kept in updateView. Clicks
 * on that button go through a debouncing listener to target.update().
 */
package com.mellanix.easyschoolwebsite.ui.eaditteacher.teachereditsubjects;

import android.view.View;

import com.androidbuts.multispinnerfilter.MultiSpinnerSearch;
import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.base.BaseBottomSheetDialogFragment_ViewBinding;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class EditTeacherSubjectFragment_ViewBinding extends BaseBottomSheetDialogFragment_ViewBinding {
  public View updateView;

  public EditTeacherSubjectFragment_ViewBinding(final EditTeacherSubjectFragment target,
      View source) {
    super(target, source);

    View view;
    // castView checks the view's type and throws if R.id.subject_spinner is not a
    // MultiSpinnerSearch, so a layout change cannot silently bind the wrong widget.
    target.subjects = Utils.castView(
        Utils.findRequiredView(source, R.id.subject_spinner, "field 'subjects'"),
        R.id.subject_spinner, "field 'subjects'", MultiSpinnerSearch.class);
    // The update button is required; a layout without R.id.update makes binding throw.
    view = Utils.findRequiredView(source, R.id.update, "method 'update'");
    updateView = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still being
    // handled, so a double tap sends one update.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.update();
      }
    });
  }
}
