/*
 * Lists countries in a spinner, labelled by name in the app's language, with each row's item id
 * set to the country id.
 */
package spinneradapters;

import android.content.Context;

import com.mellanix.easyschoolwebsite.data.model.base.Country;

import java.util.List;

/**
 * The countries by name.
 */
public class CountrySpinnerAdapter extends ModelSpinnerAdapter<Country> {

    public CountrySpinnerAdapter(Context context, List<Country> countries) {
        super(context, countries);
    }

    @Override
    public long getId(Country item) {
        // getItemId returns this id for the selected row.
        return item.getId();
    }

    @Override
    public String getLabel(Country item) {
        return name(item.getNameEn(), item.getNameAr());
    }
}
