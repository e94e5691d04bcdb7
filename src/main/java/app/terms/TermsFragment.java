/*
 * Terms screen built on the shared content fragment: loadContent sets the title, shows progress
 * and requests the terms, which TermsCallback then renders. The presenter is created with the
 * fragment itself as its view and is detached in onDetach.
 */
package app.terms;

import android.view.View;

import com.mellanix.easyschoolwebsite.R;

import app.content.BaseContentFragment;
import app.viewmodels.EmptyViewModel;

public class TermsFragment extends BaseContentFragment {
    public TermsPresenter presenter = new TermsPresenter(this, new EmptyViewModel());

    @Override
    public void loadContent() {
        ((BaseContentFragment) presenter.view).toolbar.setTitle(R.string.terms_conditions);
        ((BaseContentFragment) presenter.view).progressView.setVisibility(View.VISIBLE);
        presenter.subscribe(presenter.viewModel.getApi().getTerms(), new TermsCallback(presenter));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detach();
    }
}
