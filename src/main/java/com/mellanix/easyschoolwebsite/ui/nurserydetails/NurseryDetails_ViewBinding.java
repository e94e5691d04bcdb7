/*
 * Runs the base institute-details binding, then attaches a debounced click on the suggest_edit
 * view that calls NurseryDetails.edit.
 */
package com.mellanix.easyschoolwebsite.ui.nurserydetails;

import android.view.View;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.institutedetailsbase.InstituteDetailsBaseActivity_ViewBinding;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class NurseryDetails_ViewBinding extends InstituteDetailsBaseActivity_ViewBinding {
    public View suggestEditView;

    public NurseryDetails_ViewBinding(NurseryDetails target, View source) {
        super(target, source);

        // findRequiredView throws if the layout has no suggest_edit view, and the quoted text
        // names the bound method in that error.
        suggestEditView = Utils.findRequiredView(source, R.id.suggest_edit, "method 'edit'");
        // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a
        // double tap opens the edit dialog only once.
        suggestEditView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.edit();
            }
        });
    }
}
