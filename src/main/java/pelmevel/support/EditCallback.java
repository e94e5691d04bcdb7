package pelmevel.support;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.editinstitute.pelmevel.PelmeVelFragment;

import callback.ResultCallback;

public class EditCallback implements ResultCallback {

    public final FacilitiesPresenter presenter;

    public EditCallback(FacilitiesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object studentTypes) {
        String msg = (String) studentTypes;
        ((PelmeVelFragment) presenter.fragment).progressDialog.dismiss();
        // Shows the fixed request_edit_msg string, not the server text, then calls onEditSuccess.
        xf.a_2.g(((PelmeVelFragment) presenter.fragment).getContext(),
                ((PelmeVelFragment) presenter.fragment).
                        getString(R.string.request_edit_msg), 0).show();
        ((PelmeVelFragment) presenter.fragment).onEditSuccess();
    }

    @Override
    public void onError(String error) {
        ((PelmeVelFragment) presenter.fragment).progressDialog.dismiss();
        // Errors dismiss the dialog and show the server's text, without calling onEditSuccess.
        xf.a_2.b(((PelmeVelFragment) presenter.fragment).getContext(),
                error, 0).show();
    }
}
