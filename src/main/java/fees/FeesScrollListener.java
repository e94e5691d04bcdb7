/*
 * Hides or shows the Fees screen's filter button by scroll direction, and fetches the next fee
 * page through the screen's presenter when the list is scrolled to its end.
 */
package fees;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellanix.easyschoolwebsite.ui.fees.Fees;

public class FeesScrollListener extends RecyclerView.OnScrollListener {
    public final Fees fees;

    public FeesScrollListener(Fees fees) {
        this.fees = fees;
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // With dy 20 and dx 0 while scrolling down the button hides; upward or mostly horizontal
        // scrolls show it.
        if (dy > dx) {
            fees.filter_fab.hide();
        } else {
            fees.filter_fab.show();
        }
        int visibleItemCount = recyclerView.getLayoutManager().getChildCount();
        int totalItemCount = recyclerView.getLayoutManager().getItemCount();
        // The cast requires the RecyclerView to use a LinearLayoutManager.
        int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        // Load the next page once the end of the list is reached
        if (visibleItemCount + firstVisibleItem >= totalItemCount && firstVisibleItem >= 0) {
            // With 5 visible rows from position 15 of 20, 5 + 15 >= 20 passes; page is raised
            // before loadFees so the request asks for the new page, and only while page is below
            // totalPages.
            if (fees.presenter.page < fees.presenter.totalPages) {
                fees.presenter.page += 1;
                fees.presenter.loadFees();
            }
        }
    }
}
