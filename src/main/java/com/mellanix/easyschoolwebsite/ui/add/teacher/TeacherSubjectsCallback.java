/*
 * Maps each Subject to a KeyPairBoolData with the same id and a localised name. It sets them as
 * the items of the activity's subjectsList, then closes progressDialog3. A failure closes the
 * dialog and toasts the message.
 */
package com.mellanix.easyschoolwebsite.ui.add.teacher;

import android.widget.Toast;

import com.androidbuts.multispinnerfilter.KeyPairBoolData;
import com.mellanix.easyschoolwebsite.app.ApplicationClass;
import com.mellanix.easyschoolwebsite.data.model.subjects.Subject;

import java.util.ArrayList;
import java.util.List;

import callback.ResultCallback;
import toast.ToastUtils;

/**
 * Fills the add-teacher subjects multi-select, named in the app's language, and closes the
 * dialog. The picks are read when the form is sent.
 */
public class TeacherSubjectsCallback implements ResultCallback<List<Subject>> {

    public final AddTeacherActivity activity;

    public TeacherSubjectsCallback(AddTeacherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<Subject> subjects) {
        List<KeyPairBoolData> items = new ArrayList<>();
        for (Subject subject : subjects) {
            KeyPairBoolData item = new KeyPairBoolData();
            // The item keeps the subject's id, so a picked item maps back to its subject.
            item.id = subject.getId();
            // The English name is used when the locale manager reports English, and the Arabic
            // name otherwise.
            item.name = ApplicationClass.localeManager.isEnglish() ? subject.getNameEn() : subject.getNameAr();
            items.add(item);
        }
        // The listener ignores each choice, so the ticks stay only in subjectsList.
        activity.subjectsList.setItems(items, selected -> {
        });
        activity.progressDialog3.dismiss();
    }

    @Override
    public void onError(String message) {
        activity.progressDialog3.dismiss();
        ToastUtils.error(activity, message, Toast.LENGTH_SHORT).show();
    }
}
