package app.notification;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellanix.easyschoolwebsite.ui.notification.NotificationActivity;

/**
 * Loads later notification pages as the list scrolls, moving the presenter's currentPage forward.
 */
public class NotificationScrollListener extends RecyclerView.OnScrollListener {

    public final NotificationActivity activity;

    public NotificationScrollListener(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int totalItemCount = recyclerView.getLayoutManager().getItemCount();
        int pastVisibleItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        int visibleItemCount = recyclerView.getLayoutManager().getChildCount();

        // load the next page once the end of the list is reached
        if ((visibleItemCount + pastVisibleItems) >= totalItemCount && pastVisibleItems >= 0) {
            // a page still loading (its progress shows) is waited for before the next is asked
            if (activity.progressDialog.isShowing()) {
                return;
            }

            // Keeps currentPage at most totalPages; for example page 2 of 3 becomes 3 and loads
            // page 3, while 3 of 3 does nothing.
            if (activity.presenter.currentPage < activity.presenter.totalPages) {
                activity.presenter.currentPage++;
                activity.presenter.loadNotifications();
            }
        }
    }
}
