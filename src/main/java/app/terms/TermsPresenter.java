/*
 * Presenter for the terms screen; it only passes its view and view model on to BasePresenter.
 */
package app.terms;

import base.BasePresenter;
import app.content.ContentView;
import app.viewmodels.EmptyViewModel;

public class TermsPresenter extends BasePresenter {
    public TermsPresenter(ContentView b, EmptyViewModel viewModel) {
        super(b, viewModel);
    }
}
