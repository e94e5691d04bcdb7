/*
 * Handles the reply to a country-list request by filling two spinners from the same list: the
 * phone-code spinner and the country spinner. The country spinner gets a hint entry and a listener
 * that loads cities for the chosen country. Both spinners are then preselected from the
 * presenter's countryId and phoneCode. Errors hide progress and show a toast.
 */
package editprofile;

import android.widget.Toast;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.data.model.base.Country;
import com.mellanix.easyschoolwebsite.ui.editprofile.EditUserProfile;

import java.util.List;

import callback.ResultCallback;

import es.dmoral.toasty.Toasty;

import spinneradapters.CountryCodeAdapter;
import spinneradapters.CountrySpinnerAdapter;

public class CountriesCallback implements ResultCallback {

    public final EditProfilePresenter presenter;

    public CountriesCallback(EditProfilePresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void onSuccess(Object result) {
        List<Country> cities = (List<Country>) result;
        EditUserProfile view = (EditUserProfile) presenter.view;
        CountryCodeAdapter codeAdapter = new CountryCodeAdapter(view.getContext(), cities);
        view.phoneCodes.setAdapter(codeAdapter);
        EditUserProfile countryView = (EditUserProfile) presenter.view;
        // placeholder entry shown as hint at position 0
        Country placeholder = new Country("", 0, countryView.getString(R.string.country), countryView.getString(R.string.country), "", "", "");
        // The hint is inserted after the phone-code adapter has been built, and it moves each real
        // country down one position for the country spinner.
        cities.add(0, placeholder);
        CountrySpinnerAdapter countryAdapter = new CountrySpinnerAdapter(countryView.getContext(), cities);
        countryView.countriesSpinner.setAdapter(countryAdapter);
        countryView.countriesSpinner.setOnItemSelectedListener(new CountrySelectionListener(countryView));
        // One pass serves both spinners, each taking the index where its own field matches;
        // hideProgress runs only after both selections are set.
        for (int i = 0; i < cities.size(); i++) {
            Country city = cities.get(i);
            if (city.getId() == presenter.countryId) {
                ((EditUserProfile) presenter.view).countriesSpinner.setSelection(i);
            }
            // Phone codes are compared with equals, so each entry's getPhoneCode must be non-null.
            if (city.getPhoneCode().equals(presenter.phoneCode)) {
                ((EditUserProfile) presenter.view).phoneCodes.setSelection(i);
            }
        }
        ((EditUserProfile) presenter.view).hideProgress();
    }

    @Override
    public void onError(String message) {
        ((EditUserProfile) presenter.view).hideProgress();
        Toasty.error(((EditUserProfile)presenter.view).getContext(),message, Toast.LENGTH_SHORT).show();
    }

}
