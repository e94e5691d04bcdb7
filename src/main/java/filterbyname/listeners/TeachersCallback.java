/*
 * Callback whose success result is ignored. An error is shown as a message on the view, which must
 * be the FilterByNameActivity it is cast to.
 */
package filterbyname.listeners;

import com.mellanix.easyschoolwebsite.ui.filterbyname.FilterByNameActivity;

import callback.ResultCallback;

import java.util.Objects;

public class TeachersCallback implements ResultCallback<Objects> {

    public final FilterByNamePresenter presenter;

    public TeachersCallback(FilterByNamePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Objects result) {
        // The result is not used.
    }

    @Override
    public void onError(String error) {
        ((FilterByNameActivity) presenter.view).showMessage(error);
    }
}
