/*
 * Lists facilities in a RecyclerView. Each row shows the facility's display name and a searchable
 * multi-select spinner of its values. On every bind the spinner items are rebuilt from the
 * facility's values with nothing selected. A FacilitySelectionListener tied to this adapter and
 * the row's holder is handed to the spinner.
 */
package app.ui.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.androidbuts.multispinnerfilter.MultiSpinnerSearch;
import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.data.model.facilities.Facility;

import java.util.ArrayList;
import java.util.List;

import com.androidbuts.multispinnerfilter.KeyPairBoolData;

public class FacilitiesAdapter2 extends RecyclerView.Adapter {

    public List<Facility> facilities;
    public FacilityCallback callback;

    /**
     * Has no methods of its own; the adapter only stores the object passed in.
     */
    public interface FacilityCallback {
    }

    public FacilitiesAdapter2(List<Facility> facilities, FacilityCallback callback) {
        this.facilities = facilities;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return facilities == null ? 0 : facilities.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FacilityViewHolder facilityViewHolder = (FacilityViewHolder) holder;
        Facility facility = facilities.get(position);
        facilityViewHolder.nameView.setText(facility.getDisplayName());

        // Because the items are rebuilt on each bind, a recycled row drops any earlier choice:
        // every item starts with isSelected false.
        ArrayList<KeyPairBoolData> items = new ArrayList<>();
        for (int i = 0; i < facility.getFacilityValues().size(); i++) {
            KeyPairBoolData spinnerItem = new KeyPairBoolData();
            // Each spinner item carries the value's id and display name, so a chosen entry can be
            // traced back to its id.
            spinnerItem.id = facility.getFacilityValues().get(i).getId();
            spinnerItem.name = facility.getFacilityValues().get(i).getDisplayName();
            spinnerItem.isSelected = false;
            items.add(spinnerItem);
        }
        facilityViewHolder.facilitySpinner.setItems(items, new FacilitySelectionListener(this, facilityViewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it to parent, because RecyclerView adds the view
        // itself.
        View itemView = ViewInflater.inflate(parent, R.layout.facilities_search_item, parent, false);
        return new FacilityViewHolder(itemView);
    }

    public class FacilityViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView nameView;

        public MultiSpinnerSearch facilitySpinner;

        /**
         * Starts empty each time a holder is created.
         */
        public List<Integer> selectedIds = new ArrayList<>();

        public FacilityViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.facility_name);
            facilitySpinner = itemView.findViewById(R.id.facility_list);
        }
    }
}
