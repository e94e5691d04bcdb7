/*
 * Runs the presenter's search from the search box, both on submit and on every change to the text.
 */
package filterbyname.listeners;

import androidx.appcompat.widget.SearchView;

import com.mellanix.easyschoolwebsite.ui.filterbyname.FilterByNameActivity;

public class QueryTextListener implements SearchView.OnQueryTextListener {
    public final FilterByNameActivity activity;

    public QueryTextListener(FilterByNameActivity filterByNameActivity) {
        this.activity = filterByNameActivity;
    }

    @Override
    public boolean onQueryTextSubmit(String text) {
        // Empty text sends no search, so clearing the box leaves the last results on screen.
        if (!text.isEmpty()) {
            activity.presenter.search(text, null);
        }
        // Returning true tells SearchView that the submit was handled, so it takes no default
        // action.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String text) {
        // Each keystroke sends its own request, and every answer replaces the lists.
        if (!text.isEmpty()) {
            activity.presenter.search(text, null);
        }
        // Returning false lets SearchView do its default of showing any suggestions.
        return false;
    }
}
