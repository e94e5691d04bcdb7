/*
 * Turns the cities reply into the activity's city spinner adapter and closes progressDialog3 on
 * either outcome; a failure also toasts its message.
 */
package com.mellanix.easyschoolwebsite.ui.add.teacher;

import android.widget.Toast;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.data.model.base.City;

import java.util.List;

import callback.ResultCallback;
import spinneradapters.CitySpinnerAdapter;
import toast.ToastUtils;

/**
 * Fills the add-teacher city spinner, behind a "city" hint row of id 0, and closes the dialog.
 */
public class TeacherCitiesCallback implements ResultCallback<List<City>> {

    public final AddTeacherActivity activity;

    public TeacherCitiesCallback(AddTeacherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<City> cities) {
        // Inserts into the reply's own list, so that list must be mutable. The hint row takes
        // position 0 with id 0, so the first real city sits at position 1.
        cities.add(0, new City(0, activity.getString(R.string.city), activity.getString(R.string.city)));
        activity.citySpinner.setAdapter(new CitySpinnerAdapter(activity, cities));
        activity.progressDialog3.dismiss();
    }

    @Override
    public void onError(String message) {
        // The dialog is closed before the toast, so the error shows over the form.
        activity.progressDialog3.dismiss();
        ToastUtils.error(activity, message, Toast.LENGTH_SHORT).show();
    }
}
