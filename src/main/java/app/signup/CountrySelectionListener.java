/*
 * Reacts to a country choice on the sign-up screen by showing progress and requesting that
 * country's cities. It then moves the phone-code spinner to the same position.
 */
package app.signup;

import android.view.View;
import android.widget.AdapterView;

import com.mellanix.easyschoolwebsite.ui.signup.SignUp;

public class CountrySelectionListener implements AdapterView.OnItemSelectedListener {
    public final SignUp activity;

    public CountrySelectionListener(SignUp activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // An item id of zero skips the city request; any other id is narrowed to int and sent as
        // the country id.
        if (id != 0) {
            SignUpPresenter presenter = activity.presenter;
            ((SignUp) presenter.view).showProgress();
            presenter.subscribe(presenter.locationService.getApi().getCities((int) id), new CitiesCallback(presenter));
        }

        activity.phoneCodes.setSelection(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
