package app.home;

import com.mellanix.easyschoolwebsite.ui.adapters.InstitutionsListAdapter;
import com.mellanix.easyschoolwebsite.ui.home.Home;

import java.util.List;
import java.util.Set;

import callback.ResultCallback;
import homescreen.HomeView;

/**
 * Handles the nursery id response that SpinnerSelectionListener requests. It stores the ids in the
 * view's instituteIds (cleared first, so nothing is duplicated) and the saved nursery filters in
 * selectedFilters. Both are then given to the institutions adapter as favoriteIds and compareIds,
 * the nursery match for HomePresenter.loadFilters.
 */
public class InstitutionsCallback implements ResultCallback {
	public final HomePresenter presenter;

	public InstitutionsCallback(HomePresenter presenter) {
		super();
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(Object response) {
		List institutions = (List) response;
		HomeView view = presenter.view;
		Set<String> filters = presenter.savedFiltersRepo.getNurseryFilters();
		((Home)view).selectedFilters = filters;
		Home home = (Home) presenter.view;
		home.instituteIds.clear();
		home.instituteIds.addAll(institutions);
		InstitutionsListAdapter adapter = home.institutionsAdapter;
		adapter.favoriteIds = home.instituteIds;
		adapter.compareIds = home.selectedFilters;

	}

	@Override
	public void onError(String error) {
		((Home)presenter.view).showError(error);
	}
}
