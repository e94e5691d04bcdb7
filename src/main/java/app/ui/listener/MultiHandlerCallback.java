package app.ui.listener;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mellanix.easyschoolwebsite.ui.add.teacher.AddTeacherActivity;
import com.mellanix.easyschoolwebsite.ui.editprofile.EditUserProfile;

import editprofile.SchoolsCallback;

import events.EventFlags;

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

    public MultiHandlerCallback(com.google.android.exoplayer2.util.b_2 storage) {
        type = 2;
        target = storage;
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
            case 2: {
                com.google.android.exoplayer2.util.b_2 mActivity2 = (com.google.android.exoplayer2.util.b_2) target;
                int messageType = msg.what;
                if (messageType == 0) {
                    for (Object item : mActivity2.e) {
                        com.google.android.exoplayer2.util.b_2.c_2 renderer = (com.google.android.exoplayer2.util.b_2.c_2) item;
                        com.google.common.base.h_2 format = mActivity2.c;
                        com.google.android.exoplayer2.util.b_2.b_3 period = mActivity2.d;
                        if (!renderer.d && renderer.c) {
                            EventFlags formatNow = (EventFlags) format.get();
                            EventFlags formatOld = renderer.b;
                            // The new value is stored before the call, which receives the previous
                            // one.
                            renderer.b = formatNow;
                            renderer.c = false;
                            period.a(renderer.a, formatOld);
                        }
                        // Stop when a new iteration has been queued meanwhile.
                        if (((Handler) mActivity2.b.t).hasMessages(0)) {
                            break;
                        }
                    }
                } else if (messageType == 1) {
                    com.google.android.exoplayer2.util.b_2.a_2 item = (com.google.android.exoplayer2.util.b_2.a_2) msg.obj;
                    mActivity2.b(msg.arg1, item);
                    mActivity2.a();
                    mActivity2.c();
                }
                // Returning true means the Handler's own handleMessage is skipped for these
                // messages.
                return true;
            }
            default:
                return false;
        }
    }
}
