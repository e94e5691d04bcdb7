/*
 * Binds the suggest_edit view to the activity's edit() method through a debouncing click listener,
 * which ignores rapid repeat clicks. findRequiredView throws if the layout lacks that view.
 */
package com.mellanix.easyschoolwebsite.ui.universitydetails;

import android.view.View;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.institutedetailsbase.InstituteDetailsBaseActivity_ViewBinding;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class UniversityDetails_ViewBinding extends InstituteDetailsBaseActivity_ViewBinding {

    public View suggestEditView;

    public UniversityDetails_ViewBinding(final UniversityDetails target, View source) {
        super(target, source);
        View view;

        view = Utils.findRequiredView(source, R.id.suggest_edit, "method 'edit'");
        // The field keeps the view so that it can be unbound later.
        suggestEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick(View v) { target.edit(); } });
    }
}
