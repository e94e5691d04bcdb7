package app.institute2;

import com.mellanix.easyschoolwebsite.ui.institutedetailsbase.InstituteDetailsBaseActivity;

import callback.ResultCallback;

/**
 * Shows the server's answer to a rating, or the error, as a toast; the bar keeps the user's value.
 */
public class RateObserver implements ResultCallback<String> {
    public final InstituteDetailsBinder presenter;

    public RateObserver(InstituteDetailsBinder presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String message) {
        ((InstituteDetailsBaseActivity) presenter.view).showToast(message);
    }

    @Override
    public void onError(String message) {
        ((InstituteDetailsBaseActivity) presenter.view).showToast(message);
    }
}
