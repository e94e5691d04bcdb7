/*
 * Handles the reply to a teacher's phone-list edit request for the sheet held by
 * TeacherPhonePresenter. Both outcomes hide the progress dialog. Success shows a fixed
 * confirmation toast and closes the sheet, and failure shows the server's message.
 */
package teacherphone;

import android.widget.Toast;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.eaditteacher.teacherEditphone.TeacherPhoneFragment;

import callback.ResultCallback;
import toast.ToastUtils;

/**
 * The phone-list edit request was sent: the sheet closes. On an error it stays open to try again.
 */
public class PhoneUpdateListener implements ResultCallback<String> {
    public final TeacherPhonePresenter presenter;

    public PhoneUpdateListener(TeacherPhonePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String message) {
        // The presenter's view must be the TeacherPhoneFragment, or this cast fails; the server's
        // reply text is not shown on success.
        TeacherPhoneFragment fragment = (TeacherPhoneFragment) presenter.view;
        fragment.progressDialog.dismiss();
        ToastUtils.success(fragment.getContext(), fragment.getString(R.string.request_edit_msg), Toast.LENGTH_SHORT).show();
        fragment.dismiss();
    }

    @Override
    public void onError(String message) {
        TeacherPhoneFragment fragment = (TeacherPhoneFragment) presenter.view;
        fragment.progressDialog.dismiss();
        ToastUtils.error(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
