/*
 * Takes the favorite school ids loaded when the school filter is picked and hands them to the
 * institutes adapter, along with the stored selected schools.
 */
package filterbyname.listeners;

import com.mellanix.easyschoolwebsite.ui.adapters.InstitutionsListAdapter;
import com.mellanix.easyschoolwebsite.ui.filterbyname.FilterByNameActivity;

import callback.ResultCallback;

import java.util.List;
import java.util.Set;

public class SchoolsCallback implements ResultCallback<List<Integer>> {

    public final FilterByNamePresenter presenter;

    public SchoolsCallback(FilterByNamePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<Integer> result) {
        ((FilterByNameActivity) presenter.view).selectedItems = presenter.favoritesStore.getSelectedSchools();
        ((FilterByNameActivity) presenter.view).instituteIds.clear();
        ((FilterByNameActivity) presenter.view).instituteIds.addAll(result);
        // The adapter receives the activity's own list and set objects, not copies, so later
        // changes to them show through the adapter. A null result would make the addAll above
        // throw before this point.
        InstitutionsListAdapter adapter = ((FilterByNameActivity) presenter.view).institutesAdapter;
        List<Integer> instituteIds = ((FilterByNameActivity) presenter.view).instituteIds;
        Set<String> selectedItems = ((FilterByNameActivity) presenter.view).selectedItems;
        adapter.favoriteIds = instituteIds;
        adapter.compareIds = selectedItems;
    }

    /**
     * Neither the ids nor the adapter fields change on error; only the message is shown.
     */
    @Override
    public void onError(String error) {
        ((FilterByNameActivity) presenter.view).showMessage(error);
    }
}
