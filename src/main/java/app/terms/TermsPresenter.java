package app.terms;

import app.content.ContentPresenter;
import app.content.ContentView;
import app.viewmodels.EmptyViewModel;

/**
 * Adds no behavior. Its view must be a BaseContentFragment, because TermsCallback casts to it.
 */
public class TermsPresenter extends ContentPresenter {
    public TermsPresenter(ContentView b, EmptyViewModel viewModel) {
        super(b, viewModel);
    }
}
