/*
 * Sizes grid spans by adapter view type. Type 0 takes one span and type 1 takes two. Any other
 * type, or no adapter yet, gives -1.
 */
package app.filterresults;

import androidx.recyclerview.widget.GridLayoutManager;

import com.mellanix.easyschoolwebsite.ui.filterResults.FilterResultsActivity;

public class FilterSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final FilterResultsActivity activity;

    public FilterSpanSizeLookup(FilterResultsActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        if(activity.schoolsAdapter != null){
            switch (activity.schoolsAdapter.getItemViewType(position)){
                case 0:
                    return 1;
                case 1:
                    return 2;
                default:
                    return -1;
            }
        }else{
            return -1;
        }
    }
}
