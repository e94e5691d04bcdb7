/*
 * Fills the sign-up screen's city spinner once a city list arrives, and reports failures on that
 * same screen. The presenter's view must be a SignUp activity, because both paths cast it.
 */
package app.signup;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.data.model.base.City;
import com.mellanix.easyschoolwebsite.ui.signup.SignUp;

import callback.ResultCallback;
import spinneradapters.CitySpinnerAdapter;

import java.util.List;

public class CitiesCallback implements ResultCallback {

    public final SignUpPresenter presenter;

    public CitiesCallback(SignUpPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        List<City> cities = (List<City>) result;

        ((SignUp) presenter.view).hideProgress();

        SignUp activity = (SignUp) presenter.view;

        // Adds a placeholder entry at index 0 of the received list itself, with the city label as
        // both names, so the spinner opens on it.
        cities.add(0, new City(0,
                activity.getString(R.string.city),
                activity.getString(R.string.city)));
        CitySpinnerAdapter adapter = new CitySpinnerAdapter(activity, cities);
        activity.citySpinner.setAdapter(adapter);

    }

    @Override
    public void onError(String errorMessage) {
        ((SignUp) presenter.view).hideProgress();
        ((SignUp) presenter.view).showRegisterError(errorMessage);
    }

}
