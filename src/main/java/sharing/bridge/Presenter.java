package sharing.bridge;

import base.BasePresenter;
import contract.RequestView;
import data.Repository;

/**
 * ResultForwarder reaches the view through the model field, typed RequestView, not through view.
 */
public class Presenter extends BasePresenter {
    public RequestView model;
    public Repository view;

    public Presenter(RequestView model, Repository view) {
        super(1);
        this.model = model;
        this.view = view;
    }
}
