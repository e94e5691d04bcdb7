/*
 * Presenter for the school filter screen that fills the fragment's city spinner, district spinner
 * and facilities list from ApiService. The constructor starts the city and facilities loads at
 * once, and choosing a city calls loadDistricts through FilterCitySelectedListener. Each load
 * shows the fragment's progress dialog and dismisses it in both callbacks, with errors shown as a
 * short toast. Every callback casts view to FilterMainFragment, so the view passed in must be one.
 */
package app.filter;

import android.widget.Toast;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.data.model.base.City;
import com.mellanix.easyschoolwebsite.data.model.base.District;
import com.mellanix.easyschoolwebsite.ui.filter.FilterMainFragment;

import api.ApiService;
import callback.ResultCallback;
import base.BasePresenter;
import spinneradapters.CitySpinnerAdapter;
import spinneradapters.DistrictsSpinnerAdapter;
import toast.ToastUtils;

import java.util.List;

public class FilterPresenter extends BasePresenter {

    public FilterView view;
    public ApiService repository;

    public FilterPresenter(FilterView view, ApiService repository) {
        super(1);
        this.view = view;
        this.repository = repository;

        // Both loads start before attachView and use the view field set just above.
        loadCities();
        loadFacilities();

        attachView(view);
    }

    public void loadCities() {
        ((FilterMainFragment) view).progressDialog.show();

        // Results arrive through the callback passed to subscribe; onSuccess receives an untyped
        // object that is cast to a list of City.
        subscribe(repository
                .getCities(1), new ResultCallback() {
            @Override
            public void onSuccess(final Object data) {
                final List<City> cities = (List<City>) data;
                FilterMainFragment f = (FilterMainFragment) view;
                // Index 0 becomes a prompt row with id 0, so real cities start at position 1;
                // FilterSearchListener skips position 0 when it reads the city.
                cities.add(0, new City(0, f.getString(R.string.city), f.getString(R.string.city)));
                CitySpinnerAdapter cityCountrySpinnerAdapter = new CitySpinnerAdapter(f.getContext(), cities);
                f.citiesspinner.setAdapter(cityCountrySpinnerAdapter);
                // The listener is attached after the adapter is set, so selections map onto the
                // list just built.
                f.citiesspinner.setOnItemSelectedListener(new FilterCitySelectedListener(f));
                ((FilterMainFragment) view).progressDialog.dismiss();
            }

            @Override
            public void onError(String errorMessage) {
                ((FilterMainFragment) view).progressDialog.dismiss();
                ToastUtils.makeText(((FilterMainFragment) view).getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void loadDistricts(int id) {
        // An id of 0 starts no request, shows no dialog and leaves the district spinner unchanged.
        if (id != 0) {
            ((FilterMainFragment) view).progressDialog.show();
            subscribe(repository
                    .getService()
                    .getDistricts(id), new ResultCallback() {
                @Override
                public void onSuccess(final Object data) {
                    final List<District> districts = (List<District>) data;
                    FilterMainFragment fragment = (FilterMainFragment) view;
                    // Prepends a prompt row with id 0; FilterSearchListener treats positions 0 and
                    // 1 alike as all districts.
                    districts.add(0, new District(0, fragment.getString(R.string.district), fragment.getString(R.string.district)));
                    DistrictsSpinnerAdapter districtsSpinnerAdapter = new DistrictsSpinnerAdapter(fragment.getContext(), districts);
                    fragment.districtspinner.setAdapter(districtsSpinnerAdapter);
                    ((FilterMainFragment) view).progressDialog.dismiss();
                }

                @Override
                public void onError(String errorMessage) {
                    ((FilterMainFragment) view).progressDialog.dismiss();
                    ToastUtils.makeText(((FilterMainFragment) view).getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public void loadFacilities() {
        ((FilterMainFragment) view).progressDialog.show();
        subscribe(repository
                .getFacilities(), new ResultCallback() {
            @Override
            public void onSuccess(final Object data) {
                // Raw list: its elements are copied into the fragment's facilities list without a
                // type check.
                final List facilities = (List) data;
                ((FilterMainFragment) view).progressDialog.dismiss();
                FilterMainFragment fragment = (FilterMainFragment) view;
                // Replaces the list, so a retry does not show the facilities twice.
                fragment.facilities.clear();
                fragment.facilities.addAll(facilities);
                fragment.facilitiesAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errorMessage) {
                ((FilterMainFragment) view).progressDialog.dismiss();
                ToastUtils.makeText(((FilterMainFragment) view).getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
