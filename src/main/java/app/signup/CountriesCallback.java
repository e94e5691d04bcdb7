/*
 * Feeds the country list into both the phone-code spinner and the country spinner. It then hooks
 * the country spinner to CountrySelectionListener, so choosing a country loads that country's
 * cities. Progress is hidden only after both spinners are set up; on error, progress is hidden and
 * the message is shown.
 */
package app.signup;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.data.model.base.Country;
import com.mellanix.easyschoolwebsite.ui.signup.SignUp;

import callback.ResultCallback;
import spinneradapters.CountryCodeAdapter;
import spinneradapters.CountrySpinnerAdapter;

import java.util.List;

public class CountriesCallback implements ResultCallback {

    public final SignUpPresenter presenter;

    public CountriesCallback(SignUpPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        List<Country> countries = (List<Country>) result;
        SignUp activity = (SignUp) presenter.view;

        CountryCodeAdapter phoneCodeAdapter = new CountryCodeAdapter(activity, countries);

        activity.phoneCodes.setAdapter(phoneCodeAdapter);
        // Index 63 is preselected only when the list is long enough, which avoids an out-of-range
        // selection.
        if (countries.size() > 63) {
            activity.phoneCodes.setSelection(63);
        }

        countries.add(0, new Country("", 0, activity.getString(R.string.country), activity.getString(R.string.country), "", "", ""));

        CountrySpinnerAdapter countriesAdapter = new CountrySpinnerAdapter(activity, countries);
        activity.countriesSpinner.setAdapter(countriesAdapter);
        activity.countriesSpinner.setOnItemSelectedListener(new CountrySelectionListener(activity));

        // Inserting the placeholder at index 0 moved every country down by one, so the entry that
        // was at 63 is now at 64; both spinners are moved to index 64.
        if (countries.size() > 64) {
            activity.countriesSpinner.setSelection(64);
            activity.phoneCodes.setSelection(64);
        }
        ((SignUp) presenter.view).hideProgress();

    }

    @Override
    public void onError(String errorMessage) {
        ((SignUp) presenter.view).hideProgress();
        ((SignUp) presenter.view).showRegisterError(errorMessage);
    }
}
