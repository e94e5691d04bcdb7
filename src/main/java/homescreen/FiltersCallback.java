package homescreen;

import android.content.ContentResolver;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.data.model.base.City;
import com.mellanix.easyschoolwebsite.ui.home.Home;

import java.util.List;

import app.home.HomePresenter;
import callback.ResultCallback;

/**
 * Fills Home's cities row. The row starts with the "All" entry (id 0, slug "All") that lifts the
 * city filter, unless the server sends one. The list is replaced, since a retry loads it again.
 */
public class FiltersCallback implements ResultCallback<List<City>> {
    public final HomePresenter presenter;

    public FiltersCallback(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<City> result) {
        Home home = (Home) presenter.view;
        home.cities.clear();
        boolean served = false;
        for (City city : result) {
            if ("All".equals(city.getSlugEn())) {
                served = true;
            }
        }
        if (!served) {
            City all = new City(0, home.getString(R.string.all_cities), home.getString(R.string.all_cities));
            all.setSlugEn("All");
            all.setSlugAr("All");
            // The image is the app's own, so it loads without the network.
            String image = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + home.requireContext().getPackageName() + "/" + R.drawable.ic_all_cities;
            all.setImageEn(image);
            all.setImageAr(image);
            home.cities.add(all);
        }
        home.cities.addAll(result);
        home.citiesAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String error) {
        ((Home) presenter.view).showError(error);
    }
}
