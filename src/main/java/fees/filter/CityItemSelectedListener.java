/*
 * Reacts to a city choice in the fees filter screen by showing the progress dialog and requesting
 * that city's districts, whose result DistrictsLoadCallback binds to the district spinner.
 */
package fees.filter;

import android.view.View;
import android.widget.AdapterView;

import com.mellanix.easyschoolwebsite.ui.feesfilter.FeesFilterFragment;

public class CityItemSelectedListener implements AdapterView.OnItemSelectedListener {

    public final FeesFilterFragment fragment;

    public CityItemSelectedListener(FeesFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Load the districts of the selected city
        FeesFilterPresenter presenter = fragment.presenter;
        ((FeesFilterFragment) presenter.view).progressDialog.show();
        // The adapter's long item id is narrowed to int and sent as the city id.
        presenter.subscribe(presenter.repository.getEndpoints().getDistricts((int) id), new DistrictsLoadCallback(presenter));
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
