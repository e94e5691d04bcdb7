/*
 * Item-click listener for the school suggestion lists of two screens. The type code chosen by the
 * constructor decides which screen's handling runs.
 */
package app.ui.listener;

import android.view.View;
import android.widget.AdapterView;

import com.mellanix.easyschoolwebsite.ui.add.teacher.AddTeacherActivity;
import com.mellanix.easyschoolwebsite.ui.editprofile.EditUserProfile;

public final class MultiItemClickListener implements
        AdapterView.OnItemClickListener {
    public final Object target;

    public final int type;

    public MultiItemClickListener(EditUserProfile activity) {
        type = 1;
        target = activity;
    }

    public MultiItemClickListener(com.mellanix.easyschoolwebsite.ui.add.teacher.AddTeacherActivity activity) {
        type = 0;
        target = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
                                  int position, long id) {
        switch (type) {
            case 0: {
                //Add Teacher Activity
                ((AddTeacherActivity) target).onSchoolPicked(position);
                break;
            }
            case 1: {
                EditUserProfile mActivity1 = (EditUserProfile) target;
                // The position indexes the presenter's schools list, so the list must be in the
                // adapter's order. The school's id is stored as a string, for example 42 becomes
                // "42".
                mActivity1.presenter.schoolId = String.valueOf(mActivity1.presenter.schools.get(position).getId());
            }
            break;
        }
    }
}
