/*
 * Result callback for the basics form's city request. On success it stores the city list on the
 * presenter and fills the city spinner with English or Arabic names, per the app locale, under a
 * prompt row. Both outcomes first call clearFees on the fragment's listener, and a failure shows
 * the message as a toast when the fragment is attached.
 */
package app.institute;

import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.app.ApplicationClass;
import com.mellanix.easyschoolwebsite.data.model.base.City;
import com.mellanix.easyschoolwebsite.ui.addinstitute.basics.BasicsFragment;

import callback.ResultCallback;
import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CitiesCallback implements ResultCallback {

    public final BasicsPresenter presenter;

    public CitiesCallback(BasicsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        List<City> cities = (List<City>) data;
        ((BasicsFragment) presenter.view).listener.clearFees();
        // presenter.cities keeps no prompt entry, so spinner position p matches cities.get(p - 1).
        presenter.cities = cities;
        List<String> citiesName = new ArrayList<>();
        if (ApplicationClass.localeManager.isEnglish()) {
            for (int i = 0; i < presenter.cities.size(); i++) {
                citiesName.add(presenter.cities.get(i).getNameEn());
            }
        } else {
            for (int i = 0; i < presenter.cities.size(); i++) {
                citiesName.add(presenter.cities.get(i).getNameAr());
            }
        }
        BasicsFragment view = (BasicsFragment) presenter.view;
        // When the fragment is detached, the list is still stored but the spinner is left
        // unchanged.
        if (view.getContext() != null) {
            // The prompt is added after the names are built, so three cities give four rows with
            // the prompt at 0.
            citiesName.add(0, view.getString(R.string.city));
            ArrayAdapter<String> countryAdapter = new ArrayAdapter<>(view.getContext(), android.R.layout.simple_spinner_item, citiesName);
            view.citiesSpinner.setAdapter(countryAdapter);
        }
    }

    @Override
    public void onError(String errorMessage) {
        ((BasicsFragment) presenter.view).listener.clearFees();
        BasicsFragment fragment = (BasicsFragment) presenter.view;
        if (fragment.getContext() != null) {
            ToastUtils.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
        }
    }
}
