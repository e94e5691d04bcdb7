/*
 * Presenter for the privacy screen that binds a ContentView to an empty view model.
 */
package app.privacy;

import base.BasePresenter;
import app.content.ContentView;
import app.viewmodels.EmptyViewModel;

public class PrivacyPresenter extends BasePresenter {

    public PrivacyPresenter(ContentView privacy, EmptyViewModel noModel) {
        super(privacy, noModel);
    }
}
