package com.mellanix.easyschoolwebsite.ui.add.teacher;

import android.widget.Toast;

import com.mellanix.easyschoolwebsite.R;

import callback.ResultCallback;
import es.dmoral.toasty.Toasty;

/**
 * Reply to the add-teacher request, as the add-school screen shows its own: the dialog closes,
 * then the request-submitted message or the server's error text.
 */
public class TeacherSubmitCallback implements ResultCallback<String> {

    public final AddTeacherActivity activity;

    public TeacherSubmitCallback(AddTeacherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String message) {
        activity.progressDialog3.dismiss();
        Toasty.success(activity, activity.getString(R.string.your_request_has_been_submitted), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(String message) {
        activity.progressDialog3.dismiss();
        Toasty.error(activity, message, Toast.LENGTH_SHORT).show();
    }
}
