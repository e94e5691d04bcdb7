/*
 * Lists cities in a spinner, labelled in the app's language, with each row's item id set to the
 * city id.
 */
package spinneradapters;

import android.content.Context;

import com.mellanix.easyschoolwebsite.data.model.base.City;

import java.util.List;

/**
 * The cities by name.
 */
public class CitySpinnerAdapter extends ModelSpinnerAdapter<City> {

    public CitySpinnerAdapter(Context context, List<City> cities) {
        super(context, cities);
    }

    @Override
    public long getId(City item) {
        // getItemId returns this id for the selected row.
        return item.getId();
    }

    @Override
    public String getLabel(City item) {
        return name(item.getNameEn(), item.getNameAr());
    }
}
