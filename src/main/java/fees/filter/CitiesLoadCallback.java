/*
 * Handles the cities request made for the fees filter screen. On success it prepends a placeholder
 * city, binds the list to the cities spinner and attaches a listener that loads districts for each
 * chosen city. On success or error it closes the progress dialog, and an error also shows its
 * message as a toast.
 */
package fees.filter;

import android.widget.Toast;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.data.model.base.City;
import callback.ResultCallback;
import toast.ToastUtils;
import spinneradapters.CitySpinnerAdapter;
import com.mellanix.easyschoolwebsite.ui.feesfilter.FeesFilterFragment;

import java.util.List;
import java.util.Objects;

public class CitiesLoadCallback implements ResultCallback {

    public final FeesFilterPresenter presenter;

    public CitiesLoadCallback(FeesFilterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        List<City> cities = (List<City>) result;
        FeesFilterFragment view = (FeesFilterFragment) presenter.view;
        // Inserting at index 0 needs a mutable list; the placeholder has id 0 and the same
        // localized label for both names.
        cities.add(0, new City(0, view.getString(R.string.city), view.getString(R.string.city)));
        CitySpinnerAdapter dataAdapter = new CitySpinnerAdapter(view.getContext(), cities);
        view.citiesspinner.setAdapter(dataAdapter);
        // Spinner item selection Listener
        view.citiesspinner.setOnItemSelectedListener(new CityItemSelectedListener(view));
        ((FeesFilterFragment) presenter.view).progressDialog.dismiss();
    }

    @Override
    public void onError(String message) {
        ((FeesFilterFragment) presenter.view).progressDialog.dismiss();
        Objects.requireNonNull(presenter.view);
        ToastUtils.error(((FeesFilterFragment) presenter.view).getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
