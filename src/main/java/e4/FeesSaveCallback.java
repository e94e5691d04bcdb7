/*
 * Handles the server's reply to a fees edit request by casting the presenter's view to
 * EditFeesFragment. Both outcomes first dismiss its progress dialog.
 */
package e4;

import android.widget.Toast;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.editinstitute.editfees.EditFeesFragment;

import callback.ResultCallback;
import toast.ToastUtils;

/**
 * Reply to the fees edit request: the sheet closes with the request-sent message, or stays open
 * with the server's error text.
 */
public class FeesSaveCallback implements ResultCallback<String> {

    public final EditFeesPresenter presenter;

    public FeesSaveCallback(EditFeesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String message) {
        EditFeesFragment fragment = (EditFeesFragment) presenter.view;
        fragment.progressDialog.dismiss();
        // On success the server's text is ignored; the fixed request-sent string is shown and the
        // sheet closes.
        ToastUtils.success(fragment.getContext(), fragment.getString(R.string.request_edit_msg), Toast.LENGTH_SHORT).show();
        fragment.dismiss();
    }

    @Override
    public void onError(String message) {
        EditFeesFragment fragment = (EditFeesFragment) presenter.view;
        fragment.progressDialog.dismiss();
        // On error the server's text is shown and the sheet stays open with its input.
        ToastUtils.error(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
