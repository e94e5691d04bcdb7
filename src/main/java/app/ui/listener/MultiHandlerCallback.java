package app.ui.listener;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mellanix.easyschoolwebsite.ui.add.teacher.AddTeacherActivity;
import com.mellanix.easyschoolwebsite.ui.editprofile.EditUserProfile;

import editprofile.SchoolsCallback;

/**
 * One Handler.Callback shared by three owners; each constructor fixes type, so the cast in
 * handleMessage matches the target.
 */
public final class MultiHandlerCallback implements Handler.Callback {
    public final Object target;

    public final int type;

    public MultiHandlerCallback(EditUserProfile activity) {
        type = 1;
        target = activity;
    }

    public MultiHandlerCallback(AddTeacherActivity activity) {
        type = 0;
        target = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (type) {
            case 0: {
                AddTeacherActivity mActivity0 = (AddTeacherActivity) target;
                // 100 is the delayed school search message
                if (msg.what == 100) {
                    // The text is read when message 100 is handled, 300 ms after the last edit, so
                    // the value used is the latest one; empty text does nothing.
                    if (!TextUtils.isEmpty(mActivity0.schoolNameView.getText())) {
                        mActivity0.schoolNameView.getText().toString();
                        mActivity0.progressDialog3.show();
                    }
                }
                // Returning false lets the Handler's own handleMessage run as well.
                return false;
            }
            case 1: {
                EditUserProfile mActivity1 = (EditUserProfile) target;
                // This is the same delayed message 100 as for the teacher screen; with an empty
                // field no search is started.
                if (msg.what == 100) {
                    if (!TextUtils.isEmpty(mActivity1.school_name.getText())) {
                        // The results go to a SchoolsCallback bound to the same presenter that
                        // started the search.
                        mActivity1.presenter.subscribe(
                                mActivity1.presenter.localStore.searchSchools(mActivity1.school_name.getText().toString()),
                                new SchoolsCallback(mActivity1.presenter));
                    }
                }
                return false;
            }
            default:
                return false;
        }
    }
}
