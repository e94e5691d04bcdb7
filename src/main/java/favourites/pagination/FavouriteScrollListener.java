/*
 * Loads the next page of favourites when the list is scrolled to its end, using the page counters
 * held by the screen's presenter.
 */
package favourites.pagination;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellanix.easyschoolwebsite.ui.favourites.Favourite;

public class FavouriteScrollListener extends RecyclerView.OnScrollListener {
    public final Favourite favourite;

    public FavouriteScrollListener(Favourite favourite) {
        this.favourite = favourite;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = recyclerView.getLayoutManager().getChildCount();
        int totalItemCount = recyclerView.getLayoutManager().getItemCount();
        int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

        // True once the last item is on screen: with 10 items, the first visible at position 6 and
        // 4 visible, 6 + 4 >= 10.
        if (visibleItemCount + firstVisibleItem >= totalItemCount) {
            // Skips the -1 that findFirstVisibleItemPosition returns when no item is shown.
            if (firstVisibleItem >= 0) {
                if (favourite.presenter.currentPage < favourite.presenter.pageCount) {

                    // Raised before the loader call because the loader requests currentPage, so on
                    // page 2 of 3 the request is for page 3.
                    favourite.presenter.currentPage += 1;

                    // Ordinal 0 calls the schools loader and ordinal 1 the nurseries loader; any
                    // other ordinal loads nothing.
                    switch (favourite.presenter.helper.ordinal()) {

                        case 0:
                            favourite.presenter.loadNextPage();
                            break;
                        case 1:
                            favourite.presenter.loadNextPageAlt();
                            break;
                    }
                }
            }
        }
    }
}
