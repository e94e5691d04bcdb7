/*
 * Wires the six rows of the basic-info layout to TeacherBasicFragment's handlers when
 * ButterKnife.bind runs. Each view is fetched with findRequiredView, which throws if the id is
 * absent from the inflated layout. Each view gets a debouncing listener that forwards the tap. The
 * fields only hold references to the bound views.
 */
package com.mellanix.easyschoolwebsite.ui.eaditteacher;

import android.view.View;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.base.BaseBottomSheetDialogFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TeacherBasicFragment_ViewBinding extends BaseBottomSheetDialogFragment_ViewBinding {
    public View aboutView;
    public View phoneView;
    public View emailView;
    public View addressView;
    public View priceView;
    public View experienceView;

    public TeacherBasicFragment_ViewBinding(final TeacherBasicFragment target, View source) {
        super(target, source);
        // The third argument only describes this binding in the exception message when R.id.about
        // is not found.
        aboutView = Utils.findRequiredView(source, R.id.about, "method 'about'");
        aboutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.about();
            }
        });
        phoneView = Utils.findRequiredView(source, R.id.phone, "method 'phone'");
        phoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.phone();
            }
        });
        emailView = Utils.findRequiredView(source, R.id.email, "method 'email'");
        emailView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.email();
            }
        });
        addressView = Utils.findRequiredView(source, R.id.address, "method 'address'");
        addressView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.address();
            }
        });
        priceView = Utils.findRequiredView(source, R.id.price, "method 'price'");
        priceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.price();
            }
        });
        // The layout id is experiance while the handler is experience. Renaming either side
        // without the other breaks this lookup.
        experienceView = Utils.findRequiredView(source, R.id.experiance, "method 'experience'");
        experienceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.experience();
            }
        });
    }
}
