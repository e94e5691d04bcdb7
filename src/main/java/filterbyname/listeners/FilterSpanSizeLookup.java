/*
 * Sets grid column spans for the search results. A regular row takes one span and an ad row takes
 * two. For teachers the ad flag comes from the teacher's adCount; for other types it comes from
 * the institutes adapter's view type.
 */
package filterbyname.listeners;

import androidx.recyclerview.widget.GridLayoutManager;

import com.mellanix.easyschoolwebsite.ui.filterbyname.FilterByNameActivity;
import com.mellanix.easyschoolwebsite.utilities.InstitutionType;

public class FilterSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final FilterByNameActivity activity;

    public FilterSpanSizeLookup(FilterByNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        // Both branches depend only on institutesAdapter being set. A null adapter, or any value
        // other than 0 or 1, falls through to -1.
        if (activity.institutesAdapter != null) {
            if (activity.presenter.filterType == InstitutionType.TEACHER) {
                switch (activity.teachersAdapter.items.get(position).getAdCount()) {
                    case 0:
                        return 1;
                    case 1:
                        return 2;
                }
            } else {
                switch (activity.institutesAdapter.getItemViewType(position)) {
                    case 0:
                        return 1;
                    case 1:
                        return 2;
                }
            }
        }
        return -1;
    }
}
