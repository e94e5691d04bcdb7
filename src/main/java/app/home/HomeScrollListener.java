package app.home;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.home.Home;
import com.google.android.material.snackbar.Snackbar;

/**
 * Pages the home list as the user scrolls, and hides the filter button while vertical movement
 * exceeds horizontal. When the last item is visible and no progress dialog is showing, it asks for
 * the next page. It calls the category loader when currentFilter is "All", and searchInstitutes
 * with the filter text otherwise. At the last page it shows a snackbar instead.
 */
public class HomeScrollListener extends RecyclerView.OnScrollListener {
    public final Home home;

    public HomeScrollListener(Home home) {
        super();
        this.home = home;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        HomePresenter presenter = home.presenter;
        int visibleItemCount = recyclerView.getLayoutManager().getChildCount();
        int totalItemCount = recyclerView.getLayoutManager().getItemCount();
        // The cast assumes the list uses a GridLayoutManager.
        int firstVisibleItemPosition = ((GridLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        // load the next page once the end of the list is reached
        // (not while a page is still loading: its progress shows)
        if (visibleItemCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0 && !home.progressDialog.isShowing()) {
            if (presenter.page < presenter.totalPages) {
                if ("All".equals(((Home)presenter.view).currentFilter)) {
                    HomePresenter current = ((Home)presenter.view).presenter;
                    // The page is raised here because the loaders read it, while the search branch
                    // raises it inside searchInstitutes.
                    ++current.page;
                    switch (current.category) {
                        case TEACHER:
                            current.loadTeachers();
                            break;

                        case NURSERY:
                            current.loadNurseries();
                            break;

                        case UNI:
                            current.loadUniversities();
                            break;

                        case SCHOOL:
                            current.loadSchools();
                    }
                } else {
                    Home home = (Home)presenter.view;
                    home.presenter.searchInstitutes(home.currentFilter);
                }
            } else {
                Home home = (Home)presenter.view;
                // The message joins the no_more string with the view's label for the current
                // category.
                String message = home.getString(R.string.no_more) + home.labelForType(home.presenter.category);
                Snackbar.make(home.getView(),message, Snackbar.LENGTH_SHORT).show();
            }
        }

        if (dy > dx) {
            home.filter_fab.hide();
        } else {
            home.filter_fab.show();
        }
    }

}
