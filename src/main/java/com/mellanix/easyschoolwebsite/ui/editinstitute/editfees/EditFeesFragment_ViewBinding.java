/*
 * When ButterKnife.bind runs, puts the view with id recyclerview into target.recyclerView and
 * makes the update button call target.update().
 */
package com.mellanix.easyschoolwebsite.ui.editinstitute.editfees;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.base.BaseBottomSheetDialogFragment_ViewBinding;

public class EditFeesFragment_ViewBinding extends BaseBottomSheetDialogFragment_ViewBinding {
  public View updateButton;

  public EditFeesFragment_ViewBinding(EditFeesFragment target, View view) {
    super(target, view);

    target.recyclerView = Utils.castView(Utils.findRequiredView(view,     R.id.recyclerview, "field 'recyclerView'"), R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    updateButton = Utils.findRequiredView(view, R.id.update, "method 'update'");

    // Debounced: a click that arrives before the main thread has finished handling the previous
    // one is ignored.
    updateButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.update();
      }
    });
  }
}
