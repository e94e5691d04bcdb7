/*
 * Handles the reply to a teacher's subjects edit request for the sheet of
 * EditTeacherSubjectPresenter. The progress dialog hides either way; success shows a fixed
 * confirmation and closes the sheet, while failure shows the server's message.
 */
package teachersubjects;

import android.widget.Toast;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.eaditteacher.teachereditsubjects.EditTeacherSubjectFragment;

import callback.ResultCallback;
import toast.ToastUtils;

/**
 * The subjects edit request was sent: the sheet closes. On an error it stays open to try again.
 */
public class UpdateSubjectsListener implements ResultCallback<String> {
    public final EditTeacherSubjectPresenter presenter;

    public UpdateSubjectsListener(EditTeacherSubjectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String message) {
        // The server's reply text is ignored on success; the confirmation comes from
        // request_edit_msg.
        EditTeacherSubjectFragment fragment = (EditTeacherSubjectFragment) presenter.view;
        fragment.progressDialog.dismiss();
        ToastUtils.success(fragment.getContext(), fragment.getString(R.string.request_edit_msg), Toast.LENGTH_SHORT).show();
        fragment.dismiss();
    }

    @Override
    public void onError(String message) {
        EditTeacherSubjectFragment fragment = (EditTeacherSubjectFragment) presenter.view;
        fragment.progressDialog.dismiss();
        ToastUtils.error(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
