/*
 * Turns a name-search response into Home's suggestion list. It first rebuilds home.searchResults
 * from the response, then swaps a newly built cursor into the suggestions adapter. The list and
 * the cursor are rebuilt in the same call, so the two always agree. Errors go to Home's showError.
 */
package app.home;

import android.app.SearchManager;
import android.database.MatrixCursor;
import android.provider.BaseColumns;

import com.mellanix.easyschoolwebsite.data.model.searchbyname.SearchByName;
import com.mellanix.easyschoolwebsite.data.model.searchbyname.SearchDataModel;
import com.mellanix.easyschoolwebsite.data.model.searchbyname.Teacher;
import com.mellanix.easyschoolwebsite.ui.home.Home;
import com.mellanix.easyschoolwebsite.utilities.InstitutionType;

import callback.ResultCallback;

/**
 * Shows the name-search hits as Home's search suggestions: schools, nurseries, universities, then
 * teachers. Row i of the cursor is home.searchResults[i], which the suggestion listener opens.
 */
public class SearchResultsCallback implements ResultCallback<SearchByName> {
    public final HomePresenter presenter;
    public final String language;

    public SearchResultsCallback(HomePresenter presenter, String language) {
        this.presenter = presenter;
        this.language = language;
    }

    @Override
    public void onSuccess(SearchByName result) {
        Home home = (Home) presenter.view;
        // Clearing first makes each response replace the earlier results instead of adding to
        // them.
        home.searchResults.clear();
        // Institutes are converted by HomePresenter.toSearchModels, tagged with their type and the
        // search language. The order of these three calls fixes the order of the rows.
        home.searchResults.addAll(HomePresenter.toSearchModels(presenter, result.getSchools(), InstitutionType.SCHOOL, language));
        home.searchResults.addAll(HomePresenter.toSearchModels(presenter, result.getNurseries(), InstitutionType.NURSERY, language));
        home.searchResults.addAll(HomePresenter.toSearchModels(presenter, result.getUniversities(), InstitutionType.UNI, language));
        // Teachers are opened by id and have one name.
        for (Teacher teacher : result.getTeachers()) {
            SearchDataModel model = new SearchDataModel();
            model.setId(teacher.getId());
            model.setName(teacher.getName());
            model.setType(InstitutionType.TEACHER);
            home.searchResults.add(model);
        }
        // The cursor has three columns: _ID, the name as the main line and the type label as the
        // second line.
        MatrixCursor cursor = new MatrixCursor(new String[]{BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1, SearchManager.SUGGEST_COLUMN_TEXT_2});
        // _ID is the list index, not the entity id. For example, with two schools and one teacher,
        // rows 0 and 1 are the schools and row 2 is the teacher.
        for (int i = 0; i < home.searchResults.size(); i++) {
            SearchDataModel model = home.searchResults.get(i);
            cursor.addRow(new Object[]{i, model.getName(), home.labelForType(model.getType())});
        }
        // changeCursor closes the cursor it replaces, so older results are not kept open.
        home.suggestionsAdapter.changeCursor(cursor);
    }

    @Override
    public void onError(String error) {
        ((Home) presenter.view).showError(error);
    }
}
