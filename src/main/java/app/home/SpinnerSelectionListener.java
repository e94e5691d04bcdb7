package app.home;

import android.view.View;
import android.widget.AdapterView;

import com.mellanix.easyschoolwebsite.ui.home.CityListAdapter;
import com.mellanix.easyschoolwebsite.ui.home.Home;
import com.mellanix.easyschoolwebsite.utilities.InstitutionType;

/**
 * Maps spinner positions 0 to 3 to school, nursery, university and teacher. Each case calls
 * setCategory, which clears the lists and resets paging, loads the first page, resets the city
 * selection to 0 and logs the choice. Schools also load the saved filters, and nurseries fetch
 * favourite nursery ids through InstitutionsCallback.
 */
public class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
	public final Home home;

	public SpinnerSelectionListener(Home home) {
		this.home = home;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The position is read from the parent rather than from the position argument.
		int selectedItem = parent.getSelectedItemPosition();
		switch (selectedItem) {
			case 0:
				(home.presenter).setCategory(InstitutionType.SCHOOL);
				(home.presenter).loadSchools();
				(home.presenter).loadFilters();
				CityListAdapter adapter = home.citiesAdapter;
				adapter.selectedCityId = 0;
				adapter.notifyDataSetChanged();
				// currentFilter is read here before it is set to "All" below, so the log records
				// the filter that was active before the switch.
				home.logSelectContent("schools", (home.currentFilter));
				break;
			case 1:
				(home.presenter).setCategory(InstitutionType.NURSERY);
				(home.presenter).loadNurseries();
				HomePresenter presenter = home.presenter;
				presenter.execute(presenter.filterRepo.getApi().getFavouriteNurseryIds(),
                        new InstitutionsCallback(presenter));
				adapter = home.citiesAdapter;
				adapter.selectedCityId = 0;
				adapter.notifyDataSetChanged();
				home.logSelectContent("nurseries", (home.currentFilter));
				break;
			case 2:
				(home.presenter).setCategory(InstitutionType.UNI);
				(home.presenter).loadUniversities();
				adapter = home.citiesAdapter;
				adapter.selectedCityId = 0;
				adapter.notifyDataSetChanged();
				home.logSelectContent("universities",  (home.currentFilter));
				break;
			case 3:
				(home.presenter).setCategory(InstitutionType.TEACHER);
				(home.presenter).loadTeachers();
				adapter = home.citiesAdapter;
				adapter.selectedCityId = 0;
				adapter.notifyDataSetChanged();
				home.logSelectContent("teachers", (home.currentFilter));
		}
		// A new category starts without the city filter, so paging reloads the category.
		home.currentFilter = "All";

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
