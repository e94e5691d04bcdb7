/*
 * Finishes a password change request: success hides the progress dialog, closes the sheet and
 * toasts the done string, while failure hides the progress and toasts the given message, leaving
 * the sheet open for another try.
 */
package app.changepassword;

import android.widget.Toast;

import com.mellanix.easyschoolwebsite.R;

import callback.ResultCallback;
import toast.ToastUtils;

public class ChangePasswordCallback implements ResultCallback<String> {
    /**
     * Both callbacks cast this presenter's view to ChangePasswordFragment, so the presenter must
     * be built with that fragment.
     */
    public final ChangePasswordPresenter presenter;

    public ChangePasswordCallback(ChangePasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String message) {
        ((ChangePasswordFragment) presenter.view).progressDialog.dismiss();
        ((ChangePasswordFragment) presenter.view).dismiss();
        ToastUtils.success(((ChangePasswordFragment) presenter.view).getContext(),
                (((ChangePasswordFragment) presenter.view).getActivity()).getString(R.string.done),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(String errorMessage) {
        ((ChangePasswordFragment) presenter.view).progressDialog.dismiss();
        ToastUtils.error(((ChangePasswordFragment) presenter.view).getContext(), errorMessage, Toast.LENGTH_SHORT).show();
    }
}
