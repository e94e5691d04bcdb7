/*
 * Turns the full subject list into entries for the subjects spinner, naming each in the app's
 * current language and checking those whose id is in the presenter's subjectIds. The progress
 * dialog closes once the items are set. On failure it closes and the server's message shows as an
 * error toast.
 */
package teachersubjects;

import android.widget.Toast;

import com.androidbuts.multispinnerfilter.KeyPairBoolData;
import com.androidbuts.multispinnerfilter.MultiSpinnerListener;
import com.mellanix.easyschoolwebsite.app.ApplicationClass;
import com.mellanix.easyschoolwebsite.data.model.subjects.Subject;
import com.mellanix.easyschoolwebsite.ui.eaditteacher.teachereditsubjects.EditTeacherSubjectFragment;

import java.util.ArrayList;
import java.util.List;

import callback.ResultCallback;
import toast.ToastUtils;

/**
 * Fills the subjects spinner with every subject, in the app's language; the teacher's current
 * subjects come checked.
 */
public class SubjectsLoadedListener implements ResultCallback<List<Subject>> {
    public final EditTeacherSubjectPresenter presenter;

    public SubjectsLoadedListener(EditTeacherSubjectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<Subject> subjects) {
        EditTeacherSubjectFragment fragment = (EditTeacherSubjectFragment) presenter.view;
        boolean english = ApplicationClass.localeManager.isEnglish();
        List<KeyPairBoolData> items = new ArrayList<>();
        for (Subject subject : subjects) {
            KeyPairBoolData item = new KeyPairBoolData();
            item.id = subject.getId();
            item.name = english ? subject.getNameEn() : subject.getNameAr();
            // subjectIds must be set on the presenter before this reply arrives: a subject with id
            // 3 comes checked only if 3 is in that list.
            item.isSelected = presenter.subjectIds.contains(subject.getId());
            items.add(item);
        }
        fragment.subjects.setItems(items, new MultiSpinnerListener() {
            @Override
            public void onItemsSelected(List<KeyPairBoolData> selected) {
            }
        });
        // Dismissed after setItems, so the dialog covers the sheet until the spinner holds its
        // entries.
        fragment.progressDialog.dismiss();
    }

    @Override
    public void onError(String message) {
        EditTeacherSubjectFragment fragment = (EditTeacherSubjectFragment) presenter.view;
        fragment.progressDialog.dismiss();
        ToastUtils.error(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
