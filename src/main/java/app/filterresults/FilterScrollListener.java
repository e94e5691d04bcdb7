/*
 * Loads the next page of filtered institutes when the list is scrolled to its end.
 */
package app.filterresults;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellanix.easyschoolwebsite.ui.filterResults.FilterResultsActivity;

public class FilterScrollListener extends RecyclerView.OnScrollListener {
    public final FilterResultsActivity activity;

    public FilterScrollListener(FilterResultsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = recyclerView.getLayoutManager().getChildCount();
        int totalItemCount = recyclerView.getLayoutManager().getItemCount();
        // The cast needs a LinearLayoutManager or a subclass such as GridLayoutManager.
        int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

        // With 5 visible items from position 15 out of 20, 5 + 15 >= 20 triggers a load; the >= 0
        // check excludes -1, returned when nothing is visible.
        if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {
            if (activity.presenter.page < activity.presenter.pageCount) {
                // Incrementing before the fetch makes the request ask for the next page.
                activity.presenter.page++;
                activity.presenter.fetchInstitutes();
                activity.presenter.bindView(activity.presenter.view);
            }
        }
    }
}
