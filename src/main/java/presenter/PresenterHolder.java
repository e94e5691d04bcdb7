/*
 * Presenter for a fees view that holds the view and the SchoolApi data source for the callbacks
 * that update it.
 */
package presenter;

import fees.view.FeesView;

import base.BasePresenter;

import school.api.SchoolApi;

public class PresenterHolder  extends BasePresenter {
    public FeesView view;
    public SchoolApi repository;

    public PresenterHolder(FeesView  view, SchoolApi repository) {
        super(1);
        this.view = view;
        this.repository = repository;
    }
}
