package nursery;

import com.mellanix.easyschoolwebsite.ui.institutedetailsbase.InstituteDetailsBaseActivity;

import callback.ResultCallback;

/**
 * Shows the server's answer to a rating, or the error, as a toast; the bar keeps the user's value.
 */
public class NurseryRateObserver implements ResultCallback<String> {
    public final NurseryPresenter presenter;

    public NurseryRateObserver(NurseryPresenter presenter) {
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
