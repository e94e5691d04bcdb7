package sharing.bridge;

import base.BasePresenter;
import contract.RequestView;
import app.viewmodels.EmptyViewModel;

/**
 * ResultForwarder reaches the view through the model field, typed RequestView, not through view.
 */
public class Presenter extends BasePresenter {
    public RequestView model;
    public EmptyViewModel view;

    public Presenter(RequestView model, EmptyViewModel view) {
        super(1);
        this.model = model;
        this.view = view;
    }
}
