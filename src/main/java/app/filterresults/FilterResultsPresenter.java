/*
 * Loads filtered institutes page by page for the filter-results screen. fetchInstitutes builds a
 * request from the tag, sort, location and course fields and subscribes through the base
 * presenter. On success it appends the page, with ad placeholders mixed in, to the activity's list
 * and refreshes the adapter. The activity, scroll listener and tag listener set these fields and
 * the page counters before each call. view is cast to FilterResultsActivity everywhere, so it must
 * be one.
 */
package app.filterresults;

import com.mellanix.easyschoolwebsite.app.ApplicationClass;
import com.mellanix.easyschoolwebsite.data.model.base.BasePagination;
import com.mellanix.easyschoolwebsite.data.model.institute.Institute;
import com.mellanix.easyschoolwebsite.ui.filterResults.FilterResultsActivity;
import com.mellanix.easyschoolwebsite.utilities.InstitutionType;

import api.ApiService;
import base.BasePresenter;
import callback.ResultCallback;
import app.notifications.data.NotificationIdsRepository;
import repository.DataRepository;

import java.util.ArrayList;
import java.util.List;

public class FilterResultsPresenter extends BasePresenter {

    public InstitutionType appUtils;
    /** The institution type, under the name FilterResultsActivity sets. */
    public InstitutionType type;
    public DataRepository resourceProvider;
    /** resourceProvider under the name FilterResultsActivity reads. */
    public DataRepository preferences;
    public FilterResultsView view;
    public NotificationIdsRepository dataSource;

    /**
     * page is the page to request; pageCount is the last page the server reported, and the scroll
     * listener loads more only while page < pageCount.
     */
    public int page = 1, pageCount = 1;
    public String courseId, query, sortBy, location, selectedTag, defaultTag;
    public ApiService apiService;
    public ArrayList<String> tags;
    /**
     * The chosen values as FilterResultsActivity sets them from its intent; it copies them once into
     * defaultTag, tags, sortBy, location, selectedTag, courseId and query, which the requests use.
     */
    public String allDistrictsLabel, from, to, district, city, typeName;
    public ArrayList<String> facilities;


    public FilterResultsPresenter(FilterResultsView view, NotificationIdsRepository dataSource, ApiService apiService, DataRepository resourceProvider) {
        super(1);
        this.view = view;
        this.dataSource = dataSource;
        this.apiService = apiService;
        this.resourceProvider = resourceProvider;
        this.preferences = resourceProvider;

        ((FilterResultsActivity) view).language = ApplicationClass.localeManager.getLanguage();

        bindView(view);
    }

    public void fetchInstitutes() {
        String filter;
        String fetchFilter;
        // selectedTag must be set before this call. With the default tag selected the request
        // sends "1" and no filter; otherwise it sends "0" and the tag.
        if(selectedTag.equals(defaultTag)){
            fetchFilter = "1";
            filter = null;
        }else {
            fetchFilter = "0";
            filter = selectedTag;
        }
        // Without a courseId no request is made and the progress dialog stays hidden.
        if(courseId != null) {
            ((FilterResultsActivity) view).progressDialog.show();
            subscribe(apiService.filterInstitutes(page, query, sortBy, location, courseId,fetchFilter,filter,tags), new ResultCallback<BasePagination<List<Institute>>>() {
                @Override
                public void onSuccess(BasePagination<List<Institute>> result) {
                    // Both counters are overwritten from the response, so the next page number
                    // follows what the server returned.
                    page = result.getCurrentPage();
                    pageCount = result.getLastPage();
                    List<Institute> institutes = new ArrayList<>();
                    // An ad placeholder goes before every fourth institute
                    for (int i = 0; i < result.getData().size(); i++) {
                        // Six institutes give ad, 0, 1, 2, 3, ad, 4, 5, which is eight items, with
                        // placeholders before indexes 0 and 4.
                        if (i % 4 == 0) {
                            Institute dummy = new Institute();
                            dummy.setAd(1);
                            institutes.add(dummy);
                        }
                        Institute obj = result.getData().get(i);
                        obj.setAd(0);
                        institutes.add(obj);
                    }

                    // The list is empty only when the server returned no institutes, since each
                    // institute adds at least itself.
                    if (institutes.isEmpty()) {
                        ((FilterResultsActivity) view).showNoData();
                    } else {
                        ((FilterResultsActivity) view).hideNoData();
                    }
                    FilterResultsActivity activity = (FilterResultsActivity) view;
                    // Results are appended; a caller that starts over clears activity.institutes
                    // first, as the tag listener does.
                    activity.institutes.addAll(institutes);
                    activity.schoolsAdapter.notifyDataSetChanged();
                    ((FilterResultsActivity) view).progressDialog.dismiss();
                }

                @Override
                public void onError(String result) {
                    ((FilterResultsActivity) view).progressDialog.dismiss();
                    ((FilterResultsActivity) view).showMessage(result);
                }
            });
        }
    }
}
