/*
 * Handles the privacy-policy request result for the presenter's view, which it casts to
 * BaseContentFragment. On success it renders the returned HTML into the content text, and on
 * either outcome it hides the progress indicator.
 */
package app.privacy;

import app.content.BaseContentFragment;
import androidx.core.text.HtmlCompat;
import callback.ResultCallback;

public class PrivacyCallback implements ResultCallback {

    public final PrivacyPresenter presenter;

    public PrivacyCallback(PrivacyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        // The result must be a String, or the cast throws. It is parsed as HTML in legacy mode
        // before being shown.
        String mData = (String) data;
        ((BaseContentFragment) presenter.view).contentText.setText(HtmlCompat.fromHtml(mData, HtmlCompat.FROM_HTML_MODE_LEGACY));
        ((BaseContentFragment) presenter.view).hideProgress();
    }


    /**
     * The error message is not shown; only the progress indicator is hidden.
     */
    @Override
    public void onError(String e) {
        ((BaseContentFragment) presenter.view).hideProgress();
    }
}
