/*
 * Connects the four menu rows of the edit-teacher layout to EditTeacherFragment's tap handlers;
 * ButterKnife.bind builds this object from the inflated view. Each row is found with
 * findRequiredView, which throws when the id is absent and names the handler in its message. Each
 * row then gets a listener that calls the matching handler.
 */
package com.mellanix.easyschoolwebsite.ui.eaditteacher;

import android.view.View;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.base.BaseBottomSheetDialogFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditTeacherFragment_ViewBinding extends BaseBottomSheetDialogFragment_ViewBinding {
    public View photoView;
    public View basicView;
    public View socialView;
    public View subjectView;

    public EditTeacherFragment_ViewBinding(final EditTeacherFragment target, View source) {
        super(target, source);
        photoView = Utils.findRequiredView(source, R.id.photo, "method 'photoClick'");
        // DebouncingOnClickListener ignores further taps until the current one has been handled,
        // so a quick double tap does not open two sheets.
        photoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.photoClick();
            }
        });
        basicView = Utils.findRequiredView(source, R.id.basic, "method 'basicClick'");
        basicView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.basicClick();
            }
        });
        socialView = Utils.findRequiredView(source, R.id.social, "method 'socialClick'");
        socialView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.socialClick();
            }
        });
        // Lookup order does not matter, but all four ids must exist in the layout or construction
        // fails.
        subjectView = Utils.findRequiredView(source, R.id.subject, "method 'subjectClick'");
        subjectView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.subjectClick();
            }
        });
    }
}
