/*
 * Handles the reply to a city-list request for the edit-profile screen. On success it fills the
 * city spinner with a hint entry in front and attaches the listener that loads districts. It then
 * preselects the city whose id matches the presenter's cityId. On failure it hides the progress
 * indicator and shows an error toast.
 */
package editprofile;

import android.widget.Toast;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.data.model.base.City;
import com.mellanix.easyschoolwebsite.ui.editprofile.EditUserProfile;

import java.util.List;

import callback.ResultCallback;

import es.dmoral.toasty.Toasty;

import spinneradapters.CitySpinnerAdapter;

public class CitiesCallback implements ResultCallback {

    public final EditProfilePresenter presenter;

    public CitiesCallback(EditProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        List<City> cities = (List<City>) result;
        ((EditUserProfile) presenter.view).hideProgress();

        EditUserProfile view = (EditUserProfile) presenter.view;
        // placeholder entry shown as hint at position 0
        cities.add(0, new City(0, view.getString(R.string.city), view.getString(R.string.city)));
        CitySpinnerAdapter adapter = new CitySpinnerAdapter(view.getContext(), cities);
        view.citySpinner.setAdapter(adapter);
        view.citySpinner.setOnItemSelectedListener(new CitySelectionListener(view));
        // Each match calls setSelection again, so if ids repeat, the last matching index is the
        // one shown.
        for (int i = 0; i < cities.size(); i++) {
            City city = cities.get(i);
            if (city.getId() == presenter.cityId) {
                ((EditUserProfile) presenter.view).citySpinner.setSelection(i);
            }
        }
    }

    @Override
    public void onError(String message) {
        ((EditUserProfile) presenter.view).hideProgress();
        Toasty.error(((EditUserProfile)presenter.view).getContext(), message, Toast.LENGTH_SHORT).show();
    }

}
