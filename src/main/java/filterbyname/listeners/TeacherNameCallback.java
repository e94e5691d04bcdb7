/*
 * Callback for a string request: a successful result is ignored, and an error is shown as a
 * message on the screen's view.
 */
package filterbyname.listeners;

import com.mellanix.easyschoolwebsite.ui.filterbyname.FilterByNameActivity;

import callback.ResultCallback;

public class TeacherNameCallback implements ResultCallback<String> {

    public final FilterByNamePresenter presenter;

    public TeacherNameCallback(FilterByNamePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String result) {
        // The result is not used.
    }

    @Override
    public void onError(String error) {
        ((FilterByNameActivity) presenter.view).showMessage(error);
    }
}
