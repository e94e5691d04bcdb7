/*
 * Screen that shows the privacy policy. It owns a PrivacyPresenter, starts the policy request from
 * loadContent, and detaches the presenter when the fragment detaches.
 */
package app.privacy;

import android.view.View;

import com.mellanix.easyschoolwebsite.R;

import app.content.BaseContentFragment;
import app.viewmodels.EmptyViewModel;

public class PrivacyFragment extends BaseContentFragment {

    /**
     * Built at field initialisation with this fragment as the view, so it exists before
     * loadContent runs.
     */
    public PrivacyPresenter presenter = new PrivacyPresenter(this, new EmptyViewModel());

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detach();
    }

    @Override
    public void loadContent() {
        ((BaseContentFragment) presenter.view).toolbar.setTitle(R.string.privacy_policy);
        ((BaseContentFragment) presenter.view).progressBar.setVisibility(View.VISIBLE);
        // Progress is made visible before the request, and PrivacyCallback hides it again on
        // success or failure.
        presenter.request(presenter.model.getApi().getPrivacyPolicy(), new PrivacyCallback(presenter));
    }
}
