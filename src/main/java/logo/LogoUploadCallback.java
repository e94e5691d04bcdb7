/*
 * Ends a logo upload by reading the presenter's current view as the EditLogoFragment sheet and
 * closing its progress dialog on either outcome, before any toast is shown.
 */
package logo;

import android.widget.Toast;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.editinstitute.editlogo.EditLogoFragment;

import callback.ResultCallback;
import toast.ToastUtils;

/**
 * Reply to the logo upload: the sheet closes with the request-sent message, or stays open with
 * the server's error text.
 */
public class LogoUploadCallback implements ResultCallback<String> {

    public final LogoPresenter presenter;

    public LogoUploadCallback(LogoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String message) {
        EditLogoFragment fragment = (EditLogoFragment) presenter.view;
        // The dialog is dismissed in both branches, so no reply leaves it over the sheet.
        fragment.progressDialog.dismiss();
        ToastUtils.success(fragment.getContext(), fragment.getString(R.string.request_edit_msg), Toast.LENGTH_SHORT).show();
        fragment.dismiss();
    }

    @Override
    public void onError(String message) {
        // The view is read from the presenter on each reply rather than kept here, so the reply
        // goes to whatever view attachView last set.
        EditLogoFragment fragment = (EditLogoFragment) presenter.view;
        fragment.progressDialog.dismiss();
        ToastUtils.error(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
