/*
 * Spinner listener that records the selected row's id on the add-teacher screen.
 */
package app.ui.listener;

import android.view.View;
import android.widget.AdapterView;

import com.mellanix.easyschoolwebsite.ui.add.teacher.AddTeacherActivity;

public class SubjectItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final com.mellanix.easyschoolwebsite.ui.add.teacher.AddTeacherActivity activity;

    public SubjectItemSelectedListener(com.mellanix.easyschoolwebsite.ui.add.teacher.AddTeacherActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The row id is stored as districtId. SubmitClickListener sends it as district_id. If
        // nothing is selected, the previous value stays.
        activity.districtId = (int) l;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
