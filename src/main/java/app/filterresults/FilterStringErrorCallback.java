/*
 * Shows errors as a message on the filter-results activity and ignores successful results; the
 * view must be a FilterResultsActivity.
 */
package app.filterresults;

import com.mellanix.easyschoolwebsite.ui.filterResults.FilterResultsActivity;

import callback.ResultCallback;

public class FilterStringErrorCallback implements ResultCallback<String> {
    public final FilterResultsPresenter presenter;

    public FilterStringErrorCallback(FilterResultsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String result) {

    }

    @Override
    public void onError(String result) {
        ((FilterResultsActivity) presenter.view).showMessage(result);
    }

}
