/*
 * Suggestion listener that handles nothing. Both methods return false, so SearchView keeps its
 * default handling for selecting and clicking suggestions. The activity passed in is not stored.
 */
package filterbyname.listeners;

import androidx.appcompat.widget.SearchView;

import com.mellanix.easyschoolwebsite.ui.filterbyname.FilterByNameActivity;

public class SuggestionListener implements SearchView.OnSuggestionListener {

    public SuggestionListener(FilterByNameActivity activity) {}

    @Override
    public boolean onSuggestionSelect(int position) {
        return false;
    }

    @Override
    public boolean onSuggestionClick(int i) {
        return false;
    }
}
