/*
 * Holds a FeesView and an EmptyViewModel under the names model and view; ResultForwarder reports
 * request results to model.
 */
package sharing.bridge;

import base.BasePresenter;
import fees.view.FeesView;
import app.viewmodels.EmptyViewModel;

public class Presenter extends BasePresenter {
    public FeesView model;
    public EmptyViewModel view;

    public Presenter(FeesView model, EmptyViewModel view) {
        super(1);
        this.model = model;
        this.view = view;
    }
}
