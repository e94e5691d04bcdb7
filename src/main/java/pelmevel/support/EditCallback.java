/*
 * Handles the result of an edit request for the screen held by a FacilitiesPresenter. On either
 * outcome it closes the progress dialog. On success it then shows a toast and tells the fragment
 * the edit succeeded; on failure it shows the error text.
 */
package pelmevel.support;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.editinstitute.pelmevel.PelmeVelFragment;

import callback.ResultCallback;
import es.dmoral.toasty.Toasty;

public class EditCallback implements ResultCallback {

    public final FacilitiesPresenter presenter;

    public EditCallback(FacilitiesPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The fragment is reached by casting presenter.fragment, so the presenter must hold a
     * PelmeVelFragment or this throws ClassCastException.
     */
    @Override
    public void onSuccess(Object studentTypes) {
        String msg = (String) studentTypes;
        ((PelmeVelFragment) presenter.fragment).progressDialog.dismiss();
        Toasty.success(((PelmeVelFragment) presenter.fragment).getContext(),
                ((PelmeVelFragment) presenter.fragment).
                        getString(R.string.request_edit_msg), 0).show();
        ((PelmeVelFragment) presenter.fragment).onEditSuccess();
    }

    @Override
    public void onError(String error) {
        ((PelmeVelFragment) presenter.fragment).progressDialog.dismiss();
        Toasty.error(((PelmeVelFragment) presenter.fragment).getContext(),
                error, 0).show();
    }
}
