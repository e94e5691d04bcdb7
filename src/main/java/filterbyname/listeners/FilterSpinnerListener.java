/*
 * Reacts to the filter spinner. It maps the selected position to a filter type and, for schools
 * and nurseries, starts loading favorite ids. It logs the choice, then reruns the search with the
 * current query so the results match the new type.
 */
package filterbyname.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.mellanix.easyschoolwebsite.ui.filterbyname.FilterByNameActivity;
import com.mellanix.easyschoolwebsite.utilities.InstitutionType;

public class FilterSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final FilterByNameActivity activity;

    public FilterSpinnerListener(FilterByNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Reads the parent's selected position rather than the position argument. setFilterType
        // runs first in each case, so the lists are cleared and the adapter swapped before any
        // answer arrives. Universities and teachers load no favorite ids.
        switch (parent.getSelectedItemPosition()) {
            case 0:
                activity.presenter.setFilterType(InstitutionType.SCHOOL);
                activity.presenter.execute(activity.presenter.institutionRepository.loadNotificationIds(),
                        new SchoolsCallback(activity.presenter));
                activity.logEvent("filterName", "schools");
                break;
            case 1:
                activity.presenter.setFilterType(InstitutionType.NURSERY);
                activity.presenter.execute(activity.presenter.institutionRepository.getApi().getFavouriteNurseryIds(),
                        new NurseriesCallback(activity.presenter));
                activity.logEvent("filterName", "nurseries");
                break;
            case 2:
                activity.presenter.setFilterType(InstitutionType.UNI);
                activity.logEvent("filterName", "universities");
                break;
            case 3:
                activity.presenter.setFilterType(InstitutionType.TEACHER);
                activity.logEvent("filterName", "teachers");
                break;
        }
        // Runs for every position, including any outside 0 to 3, for which the filter type stays
        // as it was.
        activity.presenter.search(activity.searchView.getQuery().toString(), null);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {}
}
