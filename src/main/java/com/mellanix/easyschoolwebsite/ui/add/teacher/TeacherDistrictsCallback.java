/*
 * Turns the districts reply into the adapter of the activity's distanceSpinner, the district
 * picker. It closes progressDialog3 on either outcome, and a failure also toasts its message.
 */
package com.mellanix.easyschoolwebsite.ui.add.teacher;

import android.widget.Toast;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.data.model.base.District;

import java.util.List;

import callback.ResultCallback;
import spinneradapters.DistrictsSpinnerAdapter;
import toast.ToastUtils;

/**
 * Fills the add-teacher district spinner with the chosen city's districts, behind a "district"
 * hint row of id 0, and closes the dialog.
 */
public class TeacherDistrictsCallback implements ResultCallback<List<District>> {

    public final AddTeacherActivity activity;

    public TeacherDistrictsCallback(AddTeacherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<District> districts) {
        // Inserts into the reply's own list, which must therefore be mutable; the hint row takes
        // position 0 with id 0, ahead of every real district.
        districts.add(0, new District(0, activity.getString(R.string.district), activity.getString(R.string.district)));
        // Replaces the whole adapter, so no district from an earlier city remains.
        activity.distanceSpinner.setAdapter(new DistrictsSpinnerAdapter(activity, districts));
        activity.progressDialog3.dismiss();
    }

    @Override
    public void onError(String message) {
        activity.progressDialog3.dismiss();
        ToastUtils.error(activity, message, Toast.LENGTH_SHORT).show();
    }
}
