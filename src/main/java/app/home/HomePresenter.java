/*
 * Drives the home screen's paged lists of schools, nurseries, universities and teachers, writing
 * fetched rows straight into the Home view's lists and adapters. setCategory clears the lists,
 * resets paging and picks the adapter, and then one of the load methods requests the current page
 * through execute. Each success callback stores the response's last page in totalPages and appends
 * the rows with ad placeholders mixed in. The page and totalPages fields are shared with
 * HomeScrollListener, which bumps page before calling a loader, and with searchInstitutes, which
 * bumps it itself. The view is cast to Home everywhere, so it must be a Home.
 */
package app.home;

import android.view.View;

import com.mellanix.easyschoolwebsite.app.ApplicationClass;
import com.mellanix.easyschoolwebsite.data.model.base.BasePagination;
import com.mellanix.easyschoolwebsite.data.model.searchbyname.Institute;
import com.mellanix.easyschoolwebsite.data.model.searchbyname.SearchDataModel;
import com.mellanix.easyschoolwebsite.data.model.teacher.Teacher;
import com.mellanix.easyschoolwebsite.ui.adapters.InstitutionsListAdapter;
import com.mellanix.easyschoolwebsite.ui.home.Home;
import com.mellanix.easyschoolwebsite.utilities.InstitutionType;

import app.notifications.data.NotificationIdsRepository;
import homescreen.HomeView;
import app.notification2.UnreadCountViewModel;
import school.api.SchoolApi;
import api.ApiService;
import app.viewmodels.EmptyViewModel;
import repository.DataRepository;
import diagnostics.NetworkUtils;
import base.BasePresenter;
import callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class HomePresenter extends BasePresenter {

    /**
     * Set only by setCategory; selects which loader the scroll listener calls and which
     * institution kind searchInstitutes queries.
     */
    public InstitutionType category;
    /** category under the name HomeClickListener reads. */
    public InstitutionType type;
    /**
     * One-based page number that the loaders send with their next request; resetList puts it back
     * to 1.
     */
    public int page = 1;
    /**
     * Last page from the newest paged response; the scroll listener asks for more only while page
     * is below it, so the starting value of 1 blocks paging until the first response arrives.
     */
    public int totalPages = 1;
    public HomeView view;
    public NotificationIdsRepository filterRepo;
    public ApiService instituteRepo;
    public UnreadCountViewModel catalogRepo;
    public EmptyViewModel nurseryRepo;
    public SchoolApi schoolRepo;
    public EmptyViewModel universityRepo;
    public EmptyViewModel teacherRepo;
    public DataRepository savedFiltersRepo;

    public HomePresenter(HomeView view, NotificationIdsRepository filterRepo,
                         ApiService instituteRepo, UnreadCountViewModel catalogRepo,
                         DataRepository savedFiltersRepo, SchoolApi schoolRepo, EmptyViewModel nurseryRepo,
                         EmptyViewModel universityRepo, EmptyViewModel teacherRepo) {
        super(1);
        this.view = view;
        this.filterRepo = filterRepo;
        this.instituteRepo = instituteRepo;
        this.catalogRepo = catalogRepo;
        this.nurseryRepo = nurseryRepo;
        this.schoolRepo = schoolRepo;
        this.universityRepo = universityRepo;
        this.teacherRepo = teacherRepo;
        this.savedFiltersRepo = savedFiltersRepo;
        // The view keeps the app language so that search callbacks created later can choose which
        // names to show.
        String appLanguage = ApplicationClass.localeManager.getLanguage();
        ((Home)view).language = appLanguage;
    }

    /**
     * Maps each search hit to a SearchDataModel, taking getNameEn when language is exactly "en"
     * and getNameAr otherwise, and tagging every model with the same type. Elements must be
     * searchbyname.Institute or the cast throws. An empty list gives an empty list.
     */
    public static List toSearchModels(HomePresenter presenter, List instantiations, InstitutionType type, String language) {
        List searchDocuments = new ArrayList<>();
        for(int i = 0; i < instantiations.size(); ++i) {
            SearchDataModel searchDataModel= new SearchDataModel();
            if ("en".equals(language)) {
                searchDataModel.setName(((Institute) instantiations.get(i)).getNameEn());
                searchDataModel.setSlug(((Institute) instantiations.get(i)).getSlugEn());
            } else {
                searchDataModel.setName(((Institute) instantiations.get(i)).getNameAr());
                searchDataModel.setSlug(((Institute) instantiations.get(i)).getSlugEn());
            }

            searchDataModel.setType(type);
            searchDocuments.add(searchDataModel);
        }

        return searchDocuments;
    }

    /**
     * Appends one page to the view's institute list, which is not cleared, so earlier pages stay
     * above it. Every element must be the institute.Institute model. For example, five institutes
     * give seven rows: ad, i0, i1, i2, i3, ad, i4.
     */
    public static void appendInstitutes(HomePresenter presenter, List instantiations) {
        List institutesWithAds = new ArrayList<>();

        // an ad placeholder goes before every fourth institute
        for (int i = 0; i < instantiations.size(); ++i) {
            if (i % 4 == 0) {
                com.mellanix.easyschoolwebsite.data.model.institute.Institute fakeInstitute = new com.mellanix.easyschoolwebsite.data.model.institute.Institute();
                fakeInstitute.setAd(1);
                institutesWithAds.add(fakeInstitute);
            }

            com.mellanix.easyschoolwebsite.data.model.institute.Institute instantiation = (com.mellanix.easyschoolwebsite.data.model.institute.Institute)instantiations.get(i);
            // Real rows are marked 0 explicitly, so the span lookup gives them one column even if
            // the server sent another value.
            instantiation.setAd(0);
            institutesWithAds.add(instantiation);
        }

        ((Home) presenter.view).institutes.addAll(institutesWithAds);
        (((Home) presenter.view).institutionsAdapter).notifyDataSetChanged();
    }

    /**
     * Only shows or hides the no-internet banner, based on NetworkUtils.isAvailable; no request is
     * started here.
     */
    public void checkNetworkAndLoad() {
        if (NetworkUtils.isAvailable()) {
            ((Home) this.view).hideNoInternetBanner();
        } else {
            ((Home) this.view).showNoInternetBanner();
        }
    }

    /**
     * Empties both the teacher list and the institute list so that a category switch never shows
     * rows from the previous category.
     */
    public void resetList() {
        ((Home) this.view).teachers.clear();
        (((Home) this.view).teachersAdapter).notifyDataSetChanged();
        ((Home)this.view).institutes.clear();
        ((Home)this.view).institutionsAdapter.notifyDataSetChanged();
        this.page = 1;
        // Setting this back to 1 stops the scroll listener from asking for page 2 before the new
        // category's first response sets the real bound.
        this.totalPages = 1;
    }

    /**
     * Shows progress and requests the current page of nurseries. The progress dialog also serves
     * as the in-flight flag for HomeScrollListener, so both callbacks must dismiss it or paging
     * stops.
     */
    public void loadNurseries() {
        (((Home) this.view)).showProgress();
        BasePresenter repo = this.nurseryRepo;
        int currentPage = this.page;
        this.execute(repo.getApi().getAllNurseries(currentPage), new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                BasePagination resp = (BasePagination) response;
                ((Home) HomePresenter.this.view).progressDialog.dismiss();
                // A response whose last page is 3 lets the scroll listener load pages 2 and 3 and
                // then show the no-more message.
                HomePresenter.this.totalPages = resp.getLastPage();
                HomePresenter.appendInstitutes(HomePresenter.this, (List) resp.getData());
            }

            @Override
            public void onError(String error) {
                ((Home) HomePresenter.this.view).progressDialog.dismiss();
                (((Home) HomePresenter.this.view)).showError(error);
            }

        });
    }

    /**
     * Works the same way as loadNurseries, but the request comes from
     * schoolRepo.getPagedInstitutes.
     */
    public void loadSchools() {
        (((Home) this.view)).showProgress();

        this.execute(this.schoolRepo.getPagedInstitutes(this.page), new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                BasePagination resp = (BasePagination) response;
                ((Home) HomePresenter.this.view).progressDialog.dismiss();
                HomePresenter.this.totalPages = resp.getLastPage();
                HomePresenter.appendInstitutes(HomePresenter.this, (List) resp.getData());
            }

            @Override
            public void onError(String error) {
                (((Home) HomePresenter.this.view)).progressDialog.dismiss();
                (((Home) HomePresenter.this.view)).showError(error);
            }

        });
    }

    /**
     * Teachers live in their own list and adapter, so the ad mixing that appendInstitutes does is
     * repeated here with setAdCount instead of setAd.
     */
    public void loadTeachers() {
        (((Home) this.view)).showProgress();
        BasePresenter repo = this.teacherRepo;
        int currentPage = this.page;
        this.execute(repo.getApi().getAllTeachers(currentPage), new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                BasePagination resp = (BasePagination) response;
                ((Home) HomePresenter.this.view).progressDialog.dismiss();
                HomePresenter.this.totalPages = resp.getLastPage();
                List dataList = new ArrayList();

                // an ad placeholder goes before every fourth teacher
                for (int item = 0; item < ((List) resp.getData()).size(); ++item) {
                    // Eight teachers give ten rows: placeholders go before indexes 0 and 4.
                    if (item % 4 == 0) {
                        Teacher teacher = new Teacher();
                        teacher.setAdCount(1);
                        dataList.add(teacher);
                    }
                    Teacher teacher = (Teacher) ((List) resp.getData()).get(item);
                    teacher.setAdCount(0);
                    dataList.add(teacher);
                }
                Home home = (Home) HomePresenter.this.view;
                home.teachers.addAll(dataList);
                home.teachersAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(String err) {
                ((Home) HomePresenter.this.view).progressDialog.dismiss();
                (((Home) HomePresenter.this.view)).showError(err);
            }

        });
    }

    /**
     * Works the same way as loadNurseries, but it requests universities.
     */
    public void loadUniversities() {
        ((Home) this.view).showProgress();
        BasePresenter repo = this.universityRepo;
        int currentPage = this.page;
        this.execute(repo.getApi().getAllUniversities(currentPage), new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                BasePagination resp = (BasePagination) response;
                ((Home) HomePresenter.this.view).progressDialog.dismiss();
                HomePresenter.this.totalPages = resp.getLastPage();
                HomePresenter.appendInstitutes(HomePresenter.this, (List) resp.getData());
            }

            @Override
            public void onError(String err) {
                ((Home) HomePresenter.this.view).progressDialog.dismiss();
                (((Home) HomePresenter.this.view)).showError(err);
            }
        });
    }

    /**
     * Loads an id list through filterRepo and gives it to the institutions adapter as favoriteIds,
     * along with the saved school filter set as compareIds. No progress is shown, so the error
     * path only reports the error.
     */
    public void loadFilters() {
        this.execute(this.filterRepo.loadNotificationIds(), new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                List institutions = (List) response;
                HomeView view = HomePresenter.this.view;
                Set<String> filters = HomePresenter.this.savedFiltersRepo.getSchoolFilters();
                ((Home) view).selectedFilters = filters;
                Home home = (Home) HomePresenter.this.view;
                // Clearing before addAll keeps repeated calls from piling up duplicate ids.
                home.instituteIds.clear();
                home.instituteIds.addAll(institutions);
                InstitutionsListAdapter adapter = home.institutionsAdapter;
                adapter.favoriteIds = home.instituteIds;
                adapter.compareIds = home.selectedFilters;
            }

            @Override
            public void onError(String error) {
                (((Home) HomePresenter.this.view)).showError(error);
            }
        });
    }

    /**
     * Requests the next page of name-filtered institutes, and only for SCHOOL and NURSERY. The
     * page is raised before the request, so a call made while page is 1 asks for page 2. For other
     * categories, page is still raised but no request is sent. Results are appended through
     * PaginatedCallback.
     */
    public void searchInstitutes(String searchTerm) {
        this.page++;
        switch (this.category) {
            case SCHOOL:
                (((Home) this.view)).showProgress();
                this.execute(this.instituteRepo.filterInstitutes(this.page, "School", null, null, searchTerm, "1", null, null),
                        new PaginatedCallback(this));
                break;
            case NURSERY:
                (((Home) this.view)).showProgress();
                this.execute(this.instituteRepo.filterInstitutes(this.page, "Nursery", null, null, searchTerm, "1", null, null),
                        new PaginatedCallback(this));
                break;
        }

    }

    /**
     * Call this before a loader: it resets the lists and page that the loader appends to, and it
     * points the RecyclerView at the adapter that backs those lists.
     */
    public void setCategory(InstitutionType category) {
        this.category = category;
        this.type = category;
        this.resetList();
        // The city selector is shown only for nurseries and schools.
        if (category == InstitutionType.NURSERY || category == InstitutionType.SCHOOL) {
            (((Home) this.view)).citiesLayout.setVisibility(View.VISIBLE);
        } else {
            (((Home) this.view)).citiesLayout.setVisibility(View.GONE);
        }

        if (category != InstitutionType.TEACHER) {
            (((Home) this.view)).recyclerView.setAdapter(((Home) this.view).institutionsAdapter);
        } else {
            (((Home) this.view)).recyclerView.setAdapter(((Home) this.view).teachersAdapter);
        }
    }

}
