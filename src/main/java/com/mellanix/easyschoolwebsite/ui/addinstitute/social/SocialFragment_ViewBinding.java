/*
 * Wires SocialFragment's layout to its fields and click handlers; ButterKnife.bind locates this
 * class by name and calls the constructor with the fragment and its inflated view. Each field is
 * looked up by id and type-checked, and three clickable views get listeners that call back into
 * the fragment. Those three views are kept in this object's fields.
 */
package com.mellanix.easyschoolwebsite.ui.addinstitute.social;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellanix.easyschoolwebsite.R;
import com.google.android.material.textfield.TextInputLayout;

public class SocialFragment_ViewBinding implements Unbinder {
    public View previousBtnView;
    public View nextBtnView;
    public View admissionDateView;

    public SocialFragment_ViewBinding(final SocialFragment target, View source) {
        // findRequiredView throws when the id is absent from the layout and puts the quoted
        // description in the message; castView throws if the view is not a TextInputLayout.
        target.student_number = Utils.castView(Utils.findRequiredView(source, R.id.student_number, "field 'student_number'"), R.id.student_number, "field 'student_number'", TextInputLayout.class);
        target.add_date = Utils.castView(Utils.findRequiredView(source, R.id.admission_date_layout, "field 'add_date'"), R.id.admission_date_layout, "field 'add_date'", TextInputLayout.class);
        target.add_url = Utils.castView(Utils.findRequiredView(source, R.id.admission_url, "field 'add_url'"), R.id.admission_url, "field 'add_url'", TextInputLayout.class);
        target.website = Utils.castView(Utils.findRequiredView(source, R.id.website, "field 'website'"), R.id.website, "field 'website'", TextInputLayout.class);
        target.fb = Utils.castView(Utils.findRequiredView(source, R.id.facebook, "field 'fb'"), R.id.facebook, "field 'fb'", TextInputLayout.class);
        target.linked = Utils.castView(Utils.findRequiredView(source, R.id.linkedin, "field 'linked'"), R.id.linkedin, "field 'linked'", TextInputLayout.class);
        target.youtube = Utils.castView(Utils.findRequiredView(source, R.id.youtube, "field 'youtube'"), R.id.youtube, "field 'youtube'", TextInputLayout.class);
        target.instagram = Utils.castView(Utils.findRequiredView(source, R.id.instagram, "field 'instagram'"), R.id.instagram, "field 'instagram'", TextInputLayout.class);
        (previousBtnView = Utils.findRequiredView(source, R.id.previous_btn, "method 'previousClick'")).setOnClickListener(new DebouncingOnClickListener() {
            // DebouncingOnClickListener drops a repeat click that arrives before the main thread
            // has re-enabled it, so a double tap calls previousClick once.
            @Override
            public void doClick(View v) {
                target.previousClick();
            }
        });
        (nextBtnView = Utils.findRequiredView(source, R.id.next_btn, "method 'nextClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.nextClick();
            }
        });
        (admissionDateView = Utils.findRequiredView(source, R.id.admission_date, "method 'openDatePicker'")).setOnClickListener(new DebouncingOnClickListener() {
            // This listener sits on the admission_date view, not on the admission_date_layout that
            // was bound to add_date above.
            @Override
            public void doClick(View v) {
                target.openDatePicker();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
