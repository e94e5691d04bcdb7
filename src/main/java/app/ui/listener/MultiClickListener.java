/*
 * Single click listener that stands in for six screens' handlers. Each constructor records the
 * screen object in target and fixes a type code from 0 to 5. onClick switches on that code and
 * casts target back to the matching class. The fields are final and each code is set only by the
 * constructor that takes that class, so every cast matches its case.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.add.teacher.AddTeacherActivity;
import com.mellanix.easyschoolwebsite.ui.filter.FilterMainFragment;
import com.mellanix.easyschoolwebsite.ui.home.Home;
import com.mellanix.easyschoolwebsite.ui.privacysplash.PrivacyPolicyActivity;

import app.changepassword.ChangePasswordFragment;
import app.privacy.PrivacyFragment;
import app.profile.ProfileEditFragment;

import android.app.Dialog;

import toast.ToastUtils;

public final class MultiClickListener implements View.OnClickListener {
    public final Object target;

    public final int type;

    public MultiClickListener(Dialog dialog) {
        type = 5;
        target = dialog;
    }

    public MultiClickListener(com.mellanix.easyschoolwebsite.ui.add.teacher.AddTeacherActivity addTeacherActivity) {
        type = 0;
        target = addTeacherActivity;
    }

    public MultiClickListener(ChangePasswordFragment fragment) {
        type = 1;
        target = fragment;
    }

    public MultiClickListener(Home home) {
        type = 2;
        target = home;
    }


    public MultiClickListener(PrivacyPolicyActivity mActivity) {
        type = 3;
        target = mActivity;
    }

    public MultiClickListener(ProfileEditFragment profileEditFragment) {
        type = 4;
        target = profileEditFragment;
    }

    @Override
    public void onClick(View view) {
        // No default branch is needed, because type can only hold the codes 0 to 5 set by the
        // constructors.
        switch (type) {
            case 0: {
                //Add Teacher Activity
                com.mellanix.easyschoolwebsite.ui.add.teacher.AddTeacherActivity mActivity0 =
                        (com.mellanix.easyschoolwebsite.ui.add.teacher.AddTeacherActivity) target;

                // Opens the system picker for any image type. The picked image comes back to the
                // activity under its own requestCode.
                Intent gintent = new Intent(Intent.ACTION_PICK);
                gintent.setType("image/*");
                mActivity0.startActivityForResult(gintent, mActivity0.requestCode);

                break;
            }
            case 1: {
                ChangePasswordFragment mFragment1 = (ChangePasswordFragment) target;
                // Clicking only starts validation; what follows depends on the validator's own
                // callbacks.
                mFragment1.validator.validate();
                break;
            }
            case 2: {//Home
                Home mActivity2 = (Home) target;
                // Only the category with ordinal 0 has a filter dialog. Every other category gets
                // a short "coming soon" toast instead.
                if (mActivity2.presenter.category.ordinal() == 0) {
                    FilterMainFragment filterFragment = new FilterMainFragment();
                    filterFragment.show(mActivity2.getFragmentManager(), "filter");
                } else {
                    ToastUtils.info(mActivity2.getActivity(), mActivity2.getString(R.string.coming_soon), 0).show();
                }
                break;
            }
            case 3: {
                PrivacyPolicyActivity mActivity3 = (PrivacyPolicyActivity) target;
                // The flag is set before the privacy dialog is shown, so the activity can tell
                // that the dialog was opened.
                mActivity3.privacyShown = true;
                new PrivacyFragment().show(mActivity3.getSupportFragmentManager(), "privacy");
                break;
            }
            case 4: {
                ProfileEditFragment mFragment4 = (ProfileEditFragment) target;
                // The profile editor is dismissed first. Its fragment manager is then used to show
                // the change-password dialog in its place.
                mFragment4.dismiss();
                new ChangePasswordFragment().show(mFragment4.getFragmentManager(), "change password");
                break;
            }
            case 5: {
                Dialog mDialog = (Dialog) target;
                mDialog.dismiss();
                break;
            }
        }
    }

}
