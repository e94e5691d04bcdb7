/*
 * Connects the phone sheet's update button to its handler. After the base binding runs, it finds
 * R.id.update in the inflated root and keeps it in updateView. Clicks then go through a debouncing
 * listener to target.update(), so rapid repeat taps do not start several requests.
 */
package com.mellanix.easyschoolwebsite.ui.eaditteacher.teacherEditphone;

import android.view.View;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.base.BaseBottomSheetDialogFragment_ViewBinding;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class TeacherPhoneFragment_ViewBinding extends BaseBottomSheetDialogFragment_ViewBinding {
  public View updateView;

  public TeacherPhoneFragment_ViewBinding(final TeacherPhoneFragment target, View source) {
    super(target, source);

    View view;
    // ButterKnife's findRequiredView throws if the layout has no view with this id, so the layout
    // must contain the update button.
    view = Utils.findRequiredView(source, R.id.update, "method 'update'");
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.update();
      }
    });
  }
}
