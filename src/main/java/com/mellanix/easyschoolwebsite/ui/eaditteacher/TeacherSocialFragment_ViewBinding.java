/*
 * Wires the facebook, instagram and linkedin views of the social layout to TeacherSocialFragment's
 * handlers when ButterKnife.bind runs. Each lookup throws if its id is missing. Each listener
 * debounces taps and forwards them to the matching handler.
 */
package com.mellanix.easyschoolwebsite.ui.eaditteacher;

import android.view.View;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.base.BaseBottomSheetDialogFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TeacherSocialFragment_ViewBinding extends BaseBottomSheetDialogFragment_ViewBinding {
    public View facebookView;
    public View instagramView;
    public View linkedinView;

    /**
     * All three ids must exist in fragment_teacher_social, or construction fails with an exception
     * that names the handler.
     */
    public TeacherSocialFragment_ViewBinding(final TeacherSocialFragment target, View source) {
        super(target, source);
        facebookView = Utils.findRequiredView(source, R.id.facebook, "method 'facebook'");
        facebookView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.facebook();
            }
        });
        instagramView = Utils.findRequiredView(source, R.id.instagram, "method 'instagram'");
        instagramView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.instagram();
            }
        });
        linkedinView = Utils.findRequiredView(source, R.id.linkedin, "method 'linkedin'");
        linkedinView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.linkedin();
            }
        });
    }
}
