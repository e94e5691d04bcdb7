/*
 * Reacts to a choice in the city spinner by asking the location service for that city's districts,
 * with DistrictsCallback filling the district spinner.
 */
package editprofile;

import android.view.View;
import android.widget.AdapterView;

import com.mellanix.easyschoolwebsite.ui.editprofile.EditUserProfile;

public class CitySelectionListener implements AdapterView.OnItemSelectedListener {

    public final EditUserProfile profile;

    public CitySelectionListener(EditUserProfile profile) {
        this.profile = profile;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        EditProfilePresenter presenter = profile.presenter;
        // The row id is narrowed to int and sent as the city id, so the spinner adapter's item ids
        // must be city ids.
        int cityId = (int)l;
        // An id of 0, the id the hint entry is built with, sends no request and shows no progress.
        if (cityId != 0) {
            ((EditUserProfile) presenter.view).showProgress();
            presenter.subscribe(presenter.locationRepository.getService()
                    .getDistricts(cityId), new DistrictsCallback(presenter));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

}
