/*
 * Asks the fragment's presenter for the next page of questions whenever a scroll leaves the last
 * item on screen. The presenter's loading flag and page check are what stop repeated calls while a
 * page is in flight.
 */
package community;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellanix.easyschoolwebsite.ui.community.CommunityFragment;

/**
 * Loads the next page of questions once the list is scrolled to its end.
 */
public class CommunityItemTouchListener extends RecyclerView.OnScrollListener {

    public final CommunityFragment fragment;

    public CommunityItemTouchListener(CommunityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int totalItemCount = recyclerView.getLayoutManager().getItemCount();
        int pastVisibleItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        int visibleItemCount = recyclerView.getLayoutManager().getChildCount();

        // Example: with 20 items, the first visible at 14 and 6 on screen, 6 + 14 >= 20, so it
        // loads. findFirstVisibleItemPosition gives -1 when nothing is shown, and the second check
        // excludes that.
        if ((visibleItemCount + pastVisibleItems) >= totalItemCount && pastVisibleItems >= 0) {
            fragment.presenter.loadNextPage();
        }
    }
}
