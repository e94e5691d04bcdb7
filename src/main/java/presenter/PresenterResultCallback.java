/*
 * Updates the fees view when a request completes. Both outcomes clear the fees; success then shows
 * progress, and an error shows the message.
 */
package presenter;

import callback.ResultCallback;

public class PresenterResultCallback implements ResultCallback {

    public final PresenterHolder presenter;

    public PresenterResultCallback(PresenterHolder presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        // The result must be a String or the cast throws, even though the value is not used
        // afterward.
        String data = (String) result;
        presenter.view.clearFees();
        presenter.view.showProgress();

    }

    @Override
    public void onError(String message) {
        presenter.view.clearFees();
        presenter.view.showError(message);
    }

}
