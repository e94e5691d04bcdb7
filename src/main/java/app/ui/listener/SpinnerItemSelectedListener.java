/*
 * Spinner listener that loads the districts for the city chosen on the add-teacher screen.
 */
package app.ui.listener;

import android.view.View;
import android.widget.AdapterView;

import com.mellanix.easyschoolwebsite.ui.add.teacher.AddTeacherActivity;

public class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final com.mellanix.easyschoolwebsite.ui.add.teacher.AddTeacherActivity activity;

    public SpinnerItemSelectedListener(com.mellanix.easyschoolwebsite.ui.add.teacher.AddTeacherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The progress dialog is shown before the request starts, so it covers the wait.
        // TeacherDistrictsCallback receives the result. The row id is cast from long to int before
        // it is used as the city id.
        activity.progressDialog3.show();
        // The districts of the chosen city, for the district spinner; the hint row (id 0) has none.
        activity.apiService.subscribe(activity.apiService.getDistricts((int) l),
                new com.mellanix.easyschoolwebsite.ui.add.teacher.TeacherDistrictsCallback(activity));
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
