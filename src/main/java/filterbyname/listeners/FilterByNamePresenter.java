/*
 * Runs the search-by-name screen. It holds the chosen filter type, sends autocomplete queries
 * through the API, and writes each answer straight into the lists and adapters of the view, which
 * every method casts to FilterByNameActivity. setFilterType clears both result lists and points
 * the results list at the adapter for that type. search clears the lists, sends the query through
 * execute, and on success fills only the list matching filterType. mapInstitutions turns search
 * results into Institute rows. filterType has to be set before a search answer arrives: switching
 * on a null enum throws NullPointerException.
 */
package filterbyname.listeners;

import android.view.View;

import api.ApiService;
import base.BasePresenter;
import com.mellanix.easyschoolwebsite.app.ApplicationClass;
import com.mellanix.easyschoolwebsite.data.model.institute.Institute;
import com.mellanix.easyschoolwebsite.data.model.searchbyname.SearchByName;
import com.mellanix.easyschoolwebsite.data.model.searchbyname.Teacher;
import com.mellanix.easyschoolwebsite.ui.filterbyname.FilterByNameActivity;
import com.mellanix.easyschoolwebsite.utilities.InstitutionType;
import app.notifications.data.NotificationIdsRepository;
import filterbyname.FilterView;
import callback.ResultCallback;
import repository.DataRepository;

import java.util.ArrayList;
import java.util.List;

public class FilterByNamePresenter extends BasePresenter {
    /**
     * Must be a FilterByNameActivity, since every method here and in the listener classes casts it
     * to reach its lists, adapters and views.
     */
    public FilterView view;
    /**
     * Supplies the API whose autoCompleteSearch call feeds search.
     */
    public ApiService searchRepository;
    /**
     * Used by FilterSpinnerListener to load favorite school and nursery ids, not by this class.
     */
    public NotificationIdsRepository institutionRepository;
    /**
     * Read by SchoolsCallback and NurseriesCallback for the stored selected items.
     */
    public DataRepository favoritesStore;
    /** favoritesStore under the name FilterByNameActivity reads. */
    public DataRepository preferences;
    /**
     * Null until setFilterType is first called. The search answer is mapped under whatever value
     * this holds when the answer arrives.
     */
    public InstitutionType filterType;
    /** The app's language: results are named in it, as the adapter shows them. */
    public String language = ApplicationClass.localeManager.getLanguage();

    public FilterByNamePresenter(FilterView view,
                                 NotificationIdsRepository institutionRepository,
                                 ApiService searchRepository,
                                 DataRepository favoritesStore) {
        super(1);
        this.view = view;
        this.institutionRepository = institutionRepository;
        this.searchRepository = searchRepository;
        this.favoritesStore = favoritesStore;
        this.preferences = favoritesStore;
    }

    /**
     * Both lists are emptied and their adapters told before the request goes out, so old rows
     * disappear while it is pending. query goes unchanged to autoCompleteSearch, and isTyping is
     * never read.
     */
    public void search(String query, String isTyping) {
        ((FilterByNameActivity) view).institutes.clear();
        ((FilterByNameActivity) view).institutesAdapter.notifyDataSetChanged();
        ((FilterByNameActivity) view).teachers.clear();
        ((FilterByNameActivity) view).teachersAdapter.notifyDataSetChanged();
        // execute is inherited from BasePresenter. The answer or the error comes back through the
        // anonymous ResultCallback below.
        execute(searchRepository.getApi().autoCompleteSearch(query), new ResultCallback<SearchByName>() {
            @Override
            public void onSuccess(SearchByName result) {
                // filterType is read when the response arrives, not when the request was sent. A
                // late reply is therefore mapped under the type selected at that moment.
                // Each answer replaces the results: typing sends a search per keystroke, so an
                // earlier answer can arrive after a later search cleared the lists.
                ((FilterByNameActivity) view).institutes.clear();
                ((FilterByNameActivity) view).teachers.clear();
                // Only the list for the current type is filled; the other list stays empty from
                // the clear above. Schools, nurseries and universities all go through
                // mapInstitutions into the shared institutes list.
                switch (filterType) {
                    case SCHOOL:
                        ((FilterByNameActivity) view).institutes.addAll(mapInstitutions(FilterByNamePresenter.this, result.getSchools(), language));
                        ((FilterByNameActivity) view).institutesAdapter.notifyDataSetChanged();
                        break;
                    case TEACHER:
                        List<Teacher> teacher = result.getTeachers();
                        List<com.mellanix.easyschoolwebsite.data.model.teacher.Teacher> teacher2List = new ArrayList<com.mellanix.easyschoolwebsite.data.model.teacher.Teacher>();
                        // Each search teacher is copied into the teacher model that the teachers
                        // adapter holds. The one name field fills both name and English name.
                        // adCount 0 marks a regular row, which FilterSpanSizeLookup gives one
                        // span. A null teachers list throws here.
                        for (int i = 0; i < teacher.size(); i++) {
                            com.mellanix.easyschoolwebsite.data.model.teacher.Teacher teacher2 = new com.mellanix.easyschoolwebsite.data.model.teacher.Teacher();
                            teacher2.setNameEn(teacher.get(i).getName());
                            teacher2.setName(teacher.get(i).getName());
                            teacher2.setId(teacher.get(i).getId());
                            teacher2.setImage(teacher.get(i).getImage());
                            teacher2.setAdCount(0);
                            teacher2List.add(teacher2);
                        }
                        // Teacher results set the empty-state view here, because they do not go
                        // through mapInstitutions, which does this for the other types.
                        if (teacher2List.isEmpty()) {
                            ((FilterByNameActivity) view).noDataView.setVisibility(View.VISIBLE);
                        } else {
                            ((FilterByNameActivity) view).noDataView.setVisibility(View.GONE);
                        }
                        ((FilterByNameActivity) view).teachers.addAll(teacher2List);
                        ((FilterByNameActivity) view).teachersAdapter.notifyDataSetChanged();
                        break;
                    case NURSERY:
                        ((FilterByNameActivity) view).institutes.addAll(mapInstitutions(FilterByNamePresenter.this, result.getNurseries(), language));
                        ((FilterByNameActivity) view).institutesAdapter.notifyDataSetChanged();
                        break;
                    case UNI:
                        ((FilterByNameActivity) view).institutes.addAll(mapInstitutions(FilterByNamePresenter.this, result.getUniversities(), language));
                        ((FilterByNameActivity) view).institutesAdapter.notifyDataSetChanged();
                        break;
                }
            }

            // The lists were cleared before the request, so after an error the screen shows only
            // this message over empty lists.
            @Override
            public void onError(String error) {
                ((FilterByNameActivity) view).showMessage(error);
            }
        });
    }

    /**
     * Also sets the empty-state view as a side effect. Search passes the app's language; one not "en"
     * takes the non-English branch with ad rows.
     */
    public static List<Institute> mapInstitutions(FilterByNamePresenter presenter, List<com.mellanix.easyschoolwebsite.data.model.searchbyname.Institute> institutions, String language) {
        // Fills a new list, so the caller's input is never changed. institutions must not be null,
        // because size() is called on it right away.
        List<Institute> instList = new ArrayList<Institute>();
        // Outside English, an ad row goes before each input item whose index is a multiple of 4.
        // With 5 results the output is ad, r0, r1, r2, r3, ad, r4, so 7 rows. This branch copies
        // only the Arabic name, and the English branch copies only the English name.
        if (!"en".equals(language)) {
            for (int i = 0; i < institutions.size(); i++) {
                if (i % 4 == 0) {
                    Institute ad = new Institute();
                    ad.setAd(1); // 1 is used to identify that this item is Ad
                    instList.add(ad);
                }
                Institute institution = new Institute();
                institution.setId(institutions.get(i).getId());
                institution.setNameAr(institutions.get(i).getNameAr());
                institution.setSlugEn(institutions.get(i).getSlugEn());
                institution.setLogo(institutions.get(i).getLogo());
                institution.setAd(0); // 0 is used to identify that this item is not Ad
                instList.add(institution);
            }
        } else {
            for (int i = 0; i < institutions.size(); i++) {
                Institute institution = new Institute();
                institution.setId(institutions.get(i).getId());
                institution.setNameEn(institutions.get(i).getNameEn());
                institution.setSlugEn(institutions.get(i).getSlugEn());
                institution.setLogo(institutions.get(i).getLogo());
                institution.setAd(0); // 0 is used to identify that this item is not Ad
                instList.add(institution);
            }
        }
        // Each input item adds at least one row, so the list is empty only when the input is
        // empty. Ad rows never appear without results.
        if (instList.isEmpty()) {
            ((FilterByNameActivity) presenter.view).noDataView.setVisibility(View.VISIBLE);
        } else {
            ((FilterByNameActivity) presenter.view).noDataView.setVisibility(View.GONE);
        }
        return instList;
    }

    /**
     * The type is stored first, so the spinner's search that follows maps its answer under it.
     */
    public void setFilterType(InstitutionType filterType) {
        this.filterType = filterType;

        ((FilterByNameActivity) view).institutes.clear();
        ((FilterByNameActivity) view).institutesAdapter.notifyDataSetChanged();
        ((FilterByNameActivity) view).teachers.clear();
        ((FilterByNameActivity) view).teachersAdapter.notifyDataSetChanged();

        // Teachers have their own adapter; schools, nurseries and universities share the
        // institutes adapter.
        if (filterType != InstitutionType.TEACHER) {
            ((FilterByNameActivity) view).resultsList.setAdapter(((FilterByNameActivity) view).institutesAdapter);
        } else {
            ((FilterByNameActivity) view).resultsList.setAdapter(((FilterByNameActivity) view).teachersAdapter);
        }

    }

}
