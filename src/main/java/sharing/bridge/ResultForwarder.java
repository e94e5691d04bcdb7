/*
 * Forwards a request result to the presenter's model: success and error both hide loading first,
 * then report success or pass the error message on.
 */
package sharing.bridge;

import callback.ResultCallback;

public class ResultForwarder implements ResultCallback {
    public final Presenter presenter;

    public ResultForwarder(Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        presenter.model.hideLoading();
        presenter.model.onRequestSuccess();
    }

    @Override
    public void onError(String message) {
        presenter.model.hideLoading();
        presenter.model.onRequestError(message);
    }
}
