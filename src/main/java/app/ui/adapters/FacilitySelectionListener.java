package app.ui.adapters;

import com.androidbuts.multispinnerfilter.KeyPairBoolData;
import com.androidbuts.multispinnerfilter.MultiSpinnerListener;
import com.mellanix.easyschoolwebsite.data.model.facilities.FacilityValue;
import com.mellanix.easyschoolwebsite.ui.filter.FilterMainFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The choice made in one facility's multi-select of the filter sheet: each value whose tick
 * changed is toggled in the sheet's chosen facilities, by display name and id. The row's
 * selectedIds remember the ticks of the last choice.
 */
public class FacilitySelectionListener implements MultiSpinnerListener {
    public final FacilitiesAdapter2 adapter;
    public final FacilitiesAdapter2.FacilityViewHolder holder;

    public FacilitySelectionListener(FacilitiesAdapter2 adapter, FacilitiesAdapter2.FacilityViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onItemsSelected(List<KeyPairBoolData> items) {
        FilterMainFragment fragment = (FilterMainFragment) adapter.callback;
        List<Integer> selected = new ArrayList<>();
        for (KeyPairBoolData item : items) {
            selected.add((int) item.id);
        }
        List<FacilityValue> values = adapter.facilities.get(holder.getBindingAdapterPosition()).getFacilityValues();
        for (FacilityValue value : values) {
            if (selected.contains(value.getId()) != holder.selectedIds.contains(value.getId())) {
                fragment.toggleFacility(value.getDisplayName(), value.getId());
            }
        }
        holder.selectedIds = selected;
    }
}
