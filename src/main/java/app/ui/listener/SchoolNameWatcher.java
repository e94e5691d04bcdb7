/*
 * Text watcher that debounces the school-name search on the add-teacher screen.
 */
package app.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.mellanix.easyschoolwebsite.ui.add.teacher.AddTeacherActivity;

public class SchoolNameWatcher implements TextWatcher {
    public final com.mellanix.easyschoolwebsite.ui.add.teacher.AddTeacherActivity activity;

    public SchoolNameWatcher(com.mellanix.easyschoolwebsite.ui.add.teacher.AddTeacherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
        // EditText autocomplete
        activity.handler.removeMessages(100);
        // Each change cancels any pending message 100 and posts a new one 300 ms later. The search
        // in MultiHandlerCallback therefore runs only after typing pauses for 300 ms.
        activity.handler.sendEmptyMessageDelayed(100, 300L);
        // Editing the name drops any earlier picked school id. SubmitClickListener then sends the
        // typed name instead of school_id.
        activity.distanceId = 0;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
