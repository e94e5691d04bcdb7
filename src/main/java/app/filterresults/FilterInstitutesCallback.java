/*
 * On success, stores the returned institute ids and the repository's school filters on the
 * filter-results activity, then gives both to its schools adapter as favorite and compare ids. On
 * error, it shows the message. The adapter receives the activity's own list objects, so later
 * changes to them reach it. presenter.view must be a FilterResultsActivity or the casts fail.
 */
package app.filterresults;

import com.mellanix.easyschoolwebsite.ui.adapters.InstitutionsListAdapter;
import com.mellanix.easyschoolwebsite.ui.filterResults.FilterResultsActivity;

import java.util.List;

import callback.ResultCallback;

public class FilterInstitutesCallback implements ResultCallback<List<Integer>> {
    public final FilterResultsPresenter presenter;

    public FilterInstitutesCallback(FilterResultsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<Integer> instituteIds) {
        ((FilterResultsActivity) presenter.view).selectedItems = presenter.resourceProvider.getSchoolFilters();
        FilterResultsActivity activity = (FilterResultsActivity) presenter.view;
        // Clearing first replaces the previous ids instead of appending to them.
        activity.instituteIds.clear();
        activity.instituteIds.addAll(instituteIds);
        InstitutionsListAdapter adapter = activity.schoolsAdapter;
        adapter.favoriteIds = activity.instituteIds;
        adapter.compareIds = activity.selectedItems;
    }

    @Override
    public void onError(String error) {
        ((FilterResultsActivity) presenter.view).showMessage(error);
    }
}
