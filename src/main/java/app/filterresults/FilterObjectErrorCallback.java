/*
 * Shows errors as a message on the filter-results activity and ignores successful results;
 * presenter.view must be a FilterResultsActivity for the cast to succeed.
 */
package app.filterresults;

import com.mellanix.easyschoolwebsite.ui.filterResults.FilterResultsActivity;

import java.util.Objects;

import callback.ResultCallback;

public class FilterObjectErrorCallback implements ResultCallback<Objects> {
    public final FilterResultsPresenter presenter;

    public FilterObjectErrorCallback(FilterResultsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Objects result) {

    }

    @Override
    public void onError(String result) {
        ((FilterResultsActivity) presenter.view).showMessage(result);
    }

}
