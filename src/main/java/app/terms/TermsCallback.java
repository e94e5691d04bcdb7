/*
 * Shows the loaded terms on the content fragment by rendering the HTML string in legacy mode, and
 * hides progress in both cases. An error leaves the existing text unchanged and shows no message.
 */
package app.terms;

import callback.ResultCallback;
import app.content.BaseContentFragment;
import androidx.core.text.HtmlCompat;

public class TermsCallback implements ResultCallback {

    public final TermsPresenter presenter;

    public TermsCallback(TermsPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        String terms = (String) result;
        ((BaseContentFragment) presenter.view).contentText.setText(HtmlCompat.fromHtml(terms, HtmlCompat.FROM_HTML_MODE_LEGACY));
        ((BaseContentFragment) presenter.view).hideProgress();
    }

    @Override
    public void onError(String errorMessage) {
        ((BaseContentFragment) presenter.view).hideProgress();
    }
}
