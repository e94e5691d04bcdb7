package spinneradapters;

import android.content.Context;

import com.mellanix.easyschoolwebsite.data.model.base.Country;

import java.util.List;

/**
 * The countries by phone code; the item id is the country id.
 */
public class CountryCodeAdapter extends ModelSpinnerAdapter<Country> {

    public CountryCodeAdapter(Context context, List<Country> countries) {
        super(context, countries);
    }

    @Override
    public long getId(Country item) {
        return item.getId();
    }

    @Override
    public String getLabel(Country item) {
        return item.getPhoneCode();
    }
}
