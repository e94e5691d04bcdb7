/*
 * Prepares the add-institute basics form: it puts a single country name in the country spinner and
 * starts empty city and district lists, which CitiesCallback and DistrictsCallback later replace
 * with loaded data.
 */
package app.institute;

import android.widget.ArrayAdapter;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.data.model.base.City;
import com.mellanix.easyschoolwebsite.data.model.base.District;
import com.mellanix.easyschoolwebsite.ui.addinstitute.basics.BasicsFragment;

import api.ApiService;
import base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class BasicsPresenter extends BasePresenter {

    public List<City> cities;
    public List<District> districts;
    public BasicsView view;
    public ApiService apiService;

    public BasicsPresenter(BasicsView view, ApiService repository) {
        super(1);
        this.view = view;
        this.apiService = repository;
        BasicsFragment fragment = (BasicsFragment) view;
        // getContext() is null when the fragment is detached, and the country spinner then gets no
        // adapter.
        if (fragment.getContext() != null) {
            ArrayList<String> countries = new ArrayList<>();
            countries.add(fragment.getResources().getString(R.string.egypt));
            ArrayAdapter<String> categoryAdapter = new ArrayAdapter<>(fragment.getContext(), android.R.layout.simple_spinner_item, countries);
            fragment.countrysSpinner.setAdapter(categoryAdapter);
        }
        // The lists start empty, not null, so size() and get() work before any load completes.
        cities = new ArrayList<>();
        districts = new ArrayList<>();
    }
}
