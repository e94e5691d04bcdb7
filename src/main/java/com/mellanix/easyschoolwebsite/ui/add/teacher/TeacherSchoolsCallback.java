package com.mellanix.easyschoolwebsite.ui.add.teacher;

import android.widget.Toast;

import com.mellanix.easyschoolwebsite.data.model.edituserprofile.SchoolsAutoComplete;

import java.util.List;

import callback.ResultCallback;
import toast.ToastUtils;

/**
 * Shows the schools found for the typed name under the add-teacher school field, in the order
 * kept in activity.schools, so a picked row's index maps back to its school.
 */
public class TeacherSchoolsCallback implements ResultCallback<List<SchoolsAutoComplete>> {

    public final AddTeacherActivity activity;

    public TeacherSchoolsCallback(AddTeacherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<SchoolsAutoComplete> schools) {
        activity.schools = schools;
        activity.schoolNamesAdapter.names.clear();
        for (SchoolsAutoComplete school : schools) {
            activity.schoolNamesAdapter.names.add(school.getNameEn());
        }
        activity.schoolNamesAdapter.notifyDataSetChanged();
        activity.progressDialog3.dismiss();
        activity.schoolNameView.showDropDown();
    }

    @Override
    public void onError(String message) {
        activity.progressDialog3.dismiss();
        ToastUtils.error(activity, message, Toast.LENGTH_SHORT).show();
    }
}
