/*
 * Lists districts in a spinner, labelled by name in the app's language, with each row's item id
 * set to the district id.
 */
package spinneradapters;

import android.content.Context;

import com.mellanix.easyschoolwebsite.data.model.base.District;

import java.util.List;

/**
 * The districts by name.
 */
public class DistrictsSpinnerAdapter extends ModelSpinnerAdapter<District> {

    public DistrictsSpinnerAdapter(Context context, List<District> districts) {
        super(context, districts);
    }

    @Override
    public long getId(District item) {
        // getItemId returns this id for the selected row, as the district's id.
        return item.getId();
    }

    @Override
    public String getLabel(District item) {
        return name(item.getNameEn(), item.getNameAr());
    }
}
