/*
 * Runs the base institute-details binding, then attaches debounced clicks so that the suggest_edit
 * view calls edit and the video view calls openVideo.
 */
package com.mellanix.easyschoolwebsite.ui.schooldetails;

import android.view.View;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.institutedetailsbase.InstituteDetailsBaseActivity_ViewBinding;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class SchoolDetails_ViewBinding extends InstituteDetailsBaseActivity_ViewBinding {
    public View suggestEditView;
    public View videoView;

    public SchoolDetails_ViewBinding(final SchoolDetails target, View source) {
        super(target, source);

        // findRequiredView throws if suggest_edit is missing from the layout.
        suggestEditView = Utils.findRequiredView(source, R.id.suggest_edit, "method 'edit'");
        suggestEditView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.edit();
            }
        });
        // The video view must also be present, otherwise binding fails before any click can reach
        // openVideo.
        videoView = Utils.findRequiredView(source, R.id.video, "method 'openVideo'");
        videoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openVideo();
            }
        });
    }
}
