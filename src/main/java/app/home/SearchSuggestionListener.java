package app.home;

import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.data.model.searchbyname.SearchDataModel;
import com.mellanix.easyschoolwebsite.ui.home.Home;
import com.mellanix.easyschoolwebsite.ui.nurserydetails.NurseryDetails;
import com.mellanix.easyschoolwebsite.ui.schooldetails.SchoolDetails;
import com.mellanix.easyschoolwebsite.ui.teacherdetails.TeacherDetailsActivity;
import com.mellanix.easyschoolwebsite.ui.universitydetails.UniversityDetails;

import toast.ToastUtils;

/**
 * Opens the detail screen for a tapped search suggestion. The position indexes home.searchResults,
 * and the model's type picks the activity. Institutions are passed by slug under "slug_en",
 * teachers by id under "id", and each case logs a search event first. Types without a case show an
 * error toast, and in every case the search field loses focus afterwards.
 */
public class SearchSuggestionListener implements SearchView.OnSuggestionListener {
    public final Home home;
    public final SearchView searchView;

    public SearchSuggestionListener(Home home, SearchView searchView) {
        super();
        this.home = home;
        this.searchView = searchView;
    }

    @Override
    public boolean onSuggestionClick(int i) {
        // The position must be valid in searchResults, so that list has to match the suggestions
        // on screen.
        SearchDataModel model = home.searchResults.get(i);
        switch (model.getType()) {
            case NURSERY:
                Home.logEvent(home,"search"
                        , "search_term", model.getSlug());
                Intent intent1 = new Intent(home.context, NurseryDetails.class);
                intent1.putExtra("slug_en", model.getSlug());
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                home.context.startActivity(intent1);
                break;
            case UNI:
                Home.logEvent(home,"search"
                        , "search_term", model.getSlug());
                Intent intent2 = new Intent(home.context, UniversityDetails.class);
                intent2.putExtra("slug_en", model.getSlug());
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                home.context.startActivity(intent2);
                break;
            case SCHOOL:
                Home.logEvent(home,"search"
                        , "search_term", model.getSlug());
                Intent intent = new Intent(home.context, SchoolDetails.class);
                intent.putExtra("slug_en", model.getSlug());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                home.context.startActivity(intent);
                break;
            case TEACHER:
                // Teachers have no slug here, so the logged term is the id turned into a string.
                Home.logEvent(home,"search"
                        , "search_term", String.valueOf(model.getId()));
                Intent intent3 = new Intent(home.context, TeacherDetailsActivity.class);
                intent3.putExtra("id", model.getId());
                intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                home.context.startActivity(intent3);
                break;
            default:
                // This branch runs for any type that has no case above; no activity is started.
                ToastUtils.error(home.getActivity(), home.getString(R.string.error), Toast.LENGTH_SHORT).show();
        }

        this.searchView.clearFocus();
        // Returning true marks the click as handled, so SearchView does not rewrite the query from
        // the suggestion.
        return true;
    }

    @Override
    public boolean onSuggestionSelect(int i) {
        // Returning false keeps the default behaviour for highlight or selection.
        return false;
    }
}
