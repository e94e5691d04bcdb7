/*
 * Closes the Favourite screen's progress dialog when a string-result request finishes, and on
 * failure also shows the error message as a short toast.
 */
package favourites.pagination;

import android.widget.Toast;

import com.mellanix.easyschoolwebsite.ui.favourites.Favourite;

import callback.ResultCallback;

import toast.ToastUtils;

public class FavouriteRequestCallback implements ResultCallback<String> {
    public final FavouritePresenter presenter;

    public FavouriteRequestCallback(FavouritePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The returned string is ignored.
     */
    @Override
    public void onSuccess(String item) {
        ((Favourite)presenter.view).progressDialog.dismiss();
    }

    @Override
    public void onError(String message) {
        ((Favourite)presenter.view).progressDialog.dismiss();
        ToastUtils.create((Favourite)presenter.view, message, Toast.LENGTH_SHORT).show();
    }

}
