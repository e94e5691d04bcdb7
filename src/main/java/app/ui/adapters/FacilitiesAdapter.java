/*
 * Binds a list of FacilitiesData to rows of two text views. onCreateViewHolder inflates
 * facilities_item through ViewInflater, and each holder looks up its two views once.
 * onBindViewHolder then copies the name and data strings of that position's entry into them.
 */
package app.ui.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.data.model.facilities.FacilitiesData;

import java.util.List;

/**
 * The facilities card of a details screen: one row per facility group, its name (e.g. "Languages:
 * ") above the joined names of the group (e.g. "English,French").
 */
public class FacilitiesAdapter extends RecyclerView.Adapter<FacilitiesAdapter.ViewHolder> {

    /**
     * Held as given, not copied, and it may be null; a null list shows no rows.
     */
    public List<FacilitiesData> facilities;

    public FacilitiesAdapter(List<FacilitiesData> facilities) {
        this.facilities = facilities;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is not attached to parent here, since RecyclerView attaches each row itself.
        return new ViewHolder(ViewInflater.inflate(parent, R.layout.facilities_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position always lies below getItemCount, so the list is non-null here.
        FacilitiesData data = facilities.get(position);
        holder.name.setText(data.getFacilities_name());
        holder.data.setText(data.getFacilities_data());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached with it.
        return facilities == null ? 0 : facilities.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView name;
        public AppCompatTextView data;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.facility_group_name);
            data = itemView.findViewById(R.id.facility_group_data);
        }
    }
}
