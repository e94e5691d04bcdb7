package app.home;

import android.content.Intent;

import androidx.appcompat.widget.SearchView;

import com.mellanix.easyschoolwebsite.ui.filterbyname.FilterByNameActivity;
import com.mellanix.easyschoolwebsite.ui.home.Home;

import base.BasePresenter;

/**
 * On each non-empty text change, sends an autocomplete request whose results go to
 * SearchResultsCallback with the view's language. On submit, it logs a search event and opens
 * FilterByNameActivity with the query under "keyword".
 */
public class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final Home home;

    public SearchQueryListener(Home home) {
        super();
        this.home = home;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Empty text sends no request, but the change is still reported as handled.
        if (!newText.isEmpty()) {
            HomePresenter presenter = home.presenter;
            String language = home.language;
            BasePresenter instituteRepo = presenter.instituteRepo;
            presenter.execute(instituteRepo.getApi().autoCompleteSearch(newText),
                    new SearchResultsCallback(presenter, language));
        }

        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        Home.logEvent(home,"search", "search_term", query);
        Intent intent = new Intent(home.getContext(), FilterByNameActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("keyword", query);
        home.context.startActivity(intent);

        // Returning false leaves SearchView's default submit handling in place.
        return false;
    }


}
