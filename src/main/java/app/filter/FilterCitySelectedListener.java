/*
 * Spinner listener that, on each city selection, asks the fragment's presenter to load the
 * districts for that row.
 */
package app.filter;

import android.view.View;
import android.widget.AdapterView;

import com.mellanix.easyschoolwebsite.ui.filter.FilterMainFragment;

public class FilterCitySelectedListener implements AdapterView.OnItemSelectedListener {

    public final FilterMainFragment fragment;

    public FilterCitySelectedListener(FilterMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        // The item id is narrowed to int; an id of 0 makes loadDistricts do nothing.
        fragment.presenter.loadDistricts((int) id);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
