/*
 * Casts the presenter's view to the edit sheet. On either outcome it first dismisses the sheet's
 * progress dialog, then shows a toast; only on success is the sheet closed as well.
 */
package basicinput;

import android.widget.Toast;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.editinstitute.editbasicinfo.BasicInfoInput.BasicInputFragment;

import callback.ResultCallback;
import toast.ToastUtils;

/**
 * Reply to a one-column edit request: the sheet closes with the request-sent message, or stays
 * open with the server's error text.
 */
public class UpdateCallback implements ResultCallback<String> {

    public final InputPresenter presenter;

    public UpdateCallback(InputPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String message) {
        // presenter.view must be a BasicInputFragment, or this cast throws ClassCastException.
        BasicInputFragment fragment = (BasicInputFragment) presenter.view;
        fragment.progressDialog.dismiss();
        ToastUtils.success(fragment.getContext(), fragment.getString(R.string.request_edit_msg), Toast.LENGTH_SHORT).show();
        fragment.dismiss();
    }

    @Override
    public void onError(String message) {
        BasicInputFragment fragment = (BasicInputFragment) presenter.view;
        fragment.progressDialog.dismiss();
        // The server's message is shown as received.
        ToastUtils.error(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
