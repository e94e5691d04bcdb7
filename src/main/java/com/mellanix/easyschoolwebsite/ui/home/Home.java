/*
 * Home screen fragment that builds a two-column grid of institutions, a horizontal city strip, a
 * search view with a suggestions adapter, a filter spinner and a filter button. It passes loading,
 * filtering and favourite calls to a HomePresenter, which holds the repositories and
 * subscriptions. createView creates the presenter, adapters, layout managers, context and
 * analytics instance that the other methods dereference, so it must run before them. Most list
 * callbacks switch on presenter.category to choose a detail screen, a compare set to save, or an
 * API call. onResume refetches the catalog on every resume, and onDestroy disposes the presenter.
 */
package com.mellanix.easyschoolwebsite.ui.home;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.cursoradapter.widget.CursorAdapter;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.data.model.base.City;
import com.mellanix.easyschoolwebsite.data.model.institute.Institute;
import com.mellanix.easyschoolwebsite.data.model.searchbyname.SearchDataModel;
import com.mellanix.easyschoolwebsite.data.model.teacher.Teacher;
import com.mellanix.easyschoolwebsite.ui.adapters.InstitutionsListAdapter;
import com.mellanix.easyschoolwebsite.ui.adapters.TeacherListAdapter;
import com.mellanix.easyschoolwebsite.ui.base.BaseFragment;
import com.mellanix.easyschoolwebsite.ui.notification.NotificationActivity;
import com.mellanix.easyschoolwebsite.ui.nurserydetails.NurseryDetails;
import com.mellanix.easyschoolwebsite.ui.schooldetails.SchoolDetails;
import com.mellanix.easyschoolwebsite.ui.settings.SettingsActivity;
import com.mellanix.easyschoolwebsite.ui.teacherdetails.TeacherDetailsActivity;
import com.mellanix.easyschoolwebsite.ui.universitydetails.UniversityDetails;
import com.mellanix.easyschoolwebsite.utilities.InstitutionType;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.callbacks.MultiCallback;
import homescreen.CatalogCallback;
import homescreen.FiltersCallback;
import app.home.HomePresenter;
import app.home.HomeScrollListener;
import homescreen.HomeView;
import app.home.InstitutionSpanSizeLookup;
import app.home.SearchQueryListener;
import app.home.SearchSuggestionListener;
import app.home.SpinnerSelectionListener;
import app.home.StringCallback;
import app.home.VoidResultCallback;
import app.notification2.UnreadCountViewModel;
import app.notifications.data.NotificationIdsRepository;
import app.ui.listener.MultiClickListener;
import app.viewmodels.EmptyViewModel;
import school.api.SchoolApiImpl;
import api.ApiService;
import toast.ToastUtils;
import repository.DataRepository;

public class Home extends BaseFragment implements HomeView, InstitutionsListAdapter.InstitutionListener, TeacherListAdapter.TeacherListener {

    @BindView(R.id.filter_fab)
    public FloatingActionButton filter_fab;
    @BindView(R.id.home_list)
    public RecyclerView recyclerView;
    @BindView(R.id.cities_layout)
    public LinearLayoutCompat citiesLayout;
    /**
     * Created in createView with its direction set by language; nextCity and previousCity read
     * visible positions from it.
     */
    public LinearLayoutManager citiesLayoutManager;

    
    public Context context;
    public String language;
    public FirebaseAnalytics firebaseAnalytics;
    public HomePresenter presenter;
    public Menu menu;
    public InstitutionsListAdapter institutionsAdapter;
    /**
     * This list and instituteIds are handed to InstitutionsListAdapter in createView.
     */
    public List<Institute> institutes;
    public List<Integer> instituteIds;
    public TeacherListAdapter teachersAdapter;
    public List<Teacher> teachers;
    public CityListAdapter citiesAdapter;
    public List<City> cities;
    public CursorAdapter suggestionsAdapter;
    public List<SearchDataModel> searchResults;
    public String currentFilter = "All";
    /**
     * A HashSet, so adding the same filter name twice keeps a single entry.
     */
    public Set<String> selectedFilters;

    /**
     * Wired to the next_city view by Home_ViewBinding through a debounced click listener.
     */
    @OnClick
    public void nextCity() {
        // Example: with 10 cities and item 3 the last fully visible one, 3 < 9 scrolls to item 4;
        // once item 9 is fully visible, nothing happens. When no item is fully visible, the lookup
        // returns -1, so the strip scrolls to item 0.
        if (citiesLayoutManager.findLastCompletelyVisibleItemPosition() < citiesAdapter.getItemCount() - 1) {
            citiesLayoutManager.scrollToPosition(citiesLayoutManager.findLastCompletelyVisibleItemPosition() + 1);
        }
    }

    @OnClick
    public void previousCity() {
        // At item 0 nothing happens; a result of -1, meaning no item is fully visible, also fails
        // the test and leaves the strip in place.
        if (citiesLayoutManager.findFirstCompletelyVisibleItemPosition() > 0) {
            citiesLayoutManager.scrollToPosition(citiesLayoutManager.findFirstCompletelyVisibleItemPosition() - 1);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.dispose();
        // Drops the bound FAB reference so the fragment no longer holds that view after
        // destruction.
        filter_fab = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the settings and notification items as handled; any other item goes
        // to the superclass.
        switch (item.getItemId()) {
            case R.id.settings:
                Intent intent = new Intent(getActivity(), SettingsActivity.class);
                startActivity(intent);
                return true;
            case R.id.notification:
                Intent intent2 = new Intent(getActivity(), NotificationActivity.class);
                startActivity(intent2);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Keeps the most recently prepared menu in the menu field.
        this.menu = menu;
    }

    @Override
    public void onResume() {
        super.onResume();

        // presenter is dereferenced without a null check, so createView must have run first;
        // CatalogCallback receives the fetched catalog through the presenter.
        presenter.subscribe(presenter.catalogRepo.fetchCatalog(), new CatalogCallback(presenter));
    }

    @Override
    public void loadData() {
        presenter.checkNetworkAndLoad();
        presenter.subscribe(presenter.instituteRepo.fetchFilters(1), new FiltersCallback(presenter));
        // The category is set before loadSchools, and the later list callbacks switch on it, so
        // they act on schools until it changes.
        presenter.setCategory(InstitutionType.SCHOOL);
        presenter.loadSchools();
        presenter.loadFilters();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.home, container, false);
        ButterKnife.bind(this, rootView);

        // context stays null when the fragment has no activity, and toasts, the grid layout
        // manager and onTeacherSelected all use it.
        if (getActivity() != null) {
            // Get the application context
            context = getActivity().getApplicationContext();
            // Unspecified orientation lets the system pick the screen orientation.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        // A new presenter and new dependency instances are built on each createView, with this
        // fragment as the view.
        presenter = new HomePresenter(this, new NotificationIdsRepository(), new ApiService(), new UnreadCountViewModel(), new DataRepository(), new SchoolApiImpl(), new EmptyViewModel(), new EmptyViewModel(), new EmptyViewModel());
        // The lists and the filter set are created before the adapters that receive them.
        instituteIds = new ArrayList<>();
        selectedFilters = new HashSet<>();
        institutes = new ArrayList<>();
        presenter.loadFilters();
        institutionsAdapter = new InstitutionsListAdapter(institutes, instituteIds, language, selectedFilters, this);
        teachers = new ArrayList<>();
        teachersAdapter = new TeacherListAdapter(teachers, language, this);

        // Two columns; InstitutionSpanSizeLookup, given this fragment, decides how many columns
        // each item spans.
        GridLayoutManager glm = new GridLayoutManager(context, 2);
        glm.setOrientation(GridLayoutManager.VERTICAL);
        glm.setSpanSizeLookup(new InstitutionSpanSizeLookup(this));

        recyclerView.setLayoutManager(glm);
        recyclerView.setAdapter(institutionsAdapter);
        recyclerView.addOnScrollListener(new HomeScrollListener(this));

        // logSelectContent and logEvent use this instance, so they must not run before createView.
        firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        firebaseAnalytics.setCurrentScreen(getActivity(), "Home", null);

        setupToolbar(rootView);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected would not be called for this
        // fragment.
        setHasOptionsMenu(true);

        RecyclerView citiesRecyclerView = rootView.findViewById(R.id.cities_list);
        // Any language other than "en" gets reverseLayout true, so the city strip runs right to
        // left; nextCity and previousCity still move in adapter positions.
        if ("en".equals(language)) {
            citiesLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        } else {
            citiesLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
        }
        citiesRecyclerView.setLayoutManager(citiesLayoutManager);
        cities = new ArrayList<>();
        // MultiCallback, built with this fragment, is passed as the adapter's CityClickListener.
        citiesAdapter = new CityListAdapter(cities, language, new MultiCallback(this));
        citiesRecyclerView.setAdapter(citiesAdapter);

        SearchView search = rootView.findViewById(R.id.search);
        // The search field shows expanded but is left without input focus when the screen opens.
        search.setIconifiedByDefault(false);
        search.clearFocus();

        searchResults = new ArrayList<>();
        // The cursor starts null; the two suggestion columns map to text1 and text2 of the
        // two-line list item, and flags 0 disables automatic requery.
        suggestionsAdapter = new SimpleCursorAdapter(getActivity(), android.R.layout.simple_list_item_2, null, new String[]{SearchManager.SUGGEST_COLUMN_TEXT_1, SearchManager.SUGGEST_COLUMN_TEXT_2}, new int[]{android.R.id.text1, android.R.id.text2}, 0);

        search.setSuggestionsAdapter(suggestionsAdapter);
        search.setOnSuggestionListener(new SearchSuggestionListener(this, search));
        search.setOnQueryTextListener(new SearchQueryListener(this));

        AppCompatSpinner searchSpinner = rootView.findViewById(R.id.filter_spinner);
        searchSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));

        presenter.subscribe(presenter.instituteRepo.fetchFilters(1), new FiltersCallback(presenter));

        // Set FAB click listener
        filter_fab.setOnClickListener(new MultiClickListener(this));

        return rootView;
    }

    @Override
    public void onInstituteNameSelected(String instituteName) {

        // No case matches TEACHER, so a name selected in that category opens nothing; teachers go
        // through onTeacherSelected.
        switch (presenter.category) {
            case SCHOOL:
                // Analytics is logged before the detail screen starts, with the content types
                // "school", "nurseries" and "universities".
                logSelectContent("school", instituteName);

                Intent intent1 = new Intent(getActivity(), SchoolDetails.class);
                // The selected name is passed under the "slug_en" extra for each of the three
                // detail screens.
                intent1.putExtra("slug_en", instituteName);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);

                break;
            case NURSERY:
                logSelectContent("nurseries", instituteName);

                Intent intent3 = new Intent(getActivity(), NurseryDetails.class);
                intent3.putExtra("slug_en", instituteName);
                intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent3);

                break;
            case UNI:
                logSelectContent("universities", instituteName);

                Intent intent2 = new Intent(getActivity(), UniversityDetails.class);
                intent2.putExtra("slug_en", instituteName);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent2);

                break;
        }

    }

    @Override
    public void onCompareSetChanged(Set<String> filters) {

        // Only schools and nurseries have stored compare sets; changes in any other category are
        // dropped.
        switch (presenter.category) {
            case SCHOOL:
                presenter.savedFiltersRepo.saveSchoolCompareSet(filters);
                break;
            case NURSERY:
                presenter.savedFiltersRepo.saveNurseryCompareSet(filters);
                break;
        }

    }

    /**
     * The snackbar appears only while the fragment has a view, but the network check and reload
     * run either way.
     */
    public void showError(String errorMessage) {
        if (getView() != null)
            Snackbar.make(getView(), errorMessage, Snackbar.LENGTH_SHORT).show();

        presenter.checkNetworkAndLoad();
    }

    @Override
    public void onListChanged() {
        // Shows the compare-limit message as a short toast on the stored context.
        ToastUtils.makeText(context, getString(R.string.compare_limit_msg), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCompareToggled(int instituteId) {
        // Subscribes to the add-favourite call for nurseries or schools; UNI and TEACHER send
        // nothing.
        switch (presenter.category) {
            case NURSERY:
                presenter.subscribe(presenter.filterRepo.getApi().addFavouriteNursery(instituteId), new VoidResultCallback(presenter));
                break;
            case SCHOOL:
                presenter.subscribe(presenter.filterRepo.getApi().addFavouriteSchool(instituteId), new VoidResultCallback(presenter));
                break;
        }
    }

    @Override
    public void onFavoriteToggled(int instituteId) {

        // Subscribes to the delete-favourite call for nurseries or schools, with StringCallback
        // handling the reply; other categories send nothing.
        switch (presenter.category) {
            case NURSERY:
                presenter.subscribe(presenter.filterRepo.getApi().deleteFavouriteNursery(instituteId), new StringCallback(presenter));
                break;
            case SCHOOL:
                presenter.subscribe(presenter.filterRepo.getApi().deleteFavouriteSchool(instituteId), new StringCallback(presenter));
                break;
        }

    }

    @Override
    public void onTeacherSelected(int teacherId) {
        // The numeric teacher id is logged as a string in the analytics "content" parameter.
        logSelectContent("teachers", String.valueOf(teacherId));

        // context is the application context here, which is why FLAG_ACTIVITY_NEW_TASK is added
        // before starting the activity.
        Intent intent = new Intent(context, TeacherDetailsActivity.class);
        intent.putExtra("id", teacherId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    /**
     * Logs the standard select-content event, carrying the content type and a custom "content" key
     * holding the id.
     */
    public final void logSelectContent(String contentType, String id) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
        bundle.putString("content", id);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    // Logs an analytics event carrying a single string parameter.
    public static void logEvent(Home home, String event, String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        home.firebaseAnalytics.logEvent(event, bundle);
    }

    /**
     * Returns an empty string when the fragment is not attached, or when the category matches no
     * case.
     */
    public final String labelForType(InstitutionType category) {
        String value = "";
        // This local shadows the context field and is only used to check that the fragment is
        // attached before getString is called.
        Context context = getContext();
        if (context != null) {
            switch (category) {
                case SCHOOL:
                    value = getString(R.string.school);
                    break;
                case NURSERY:
                    value = getString(R.string.nursery);
                    break;
                case UNI:
                    value = getString(R.string.university);
                    break;
                case TEACHER:
                    value = getString(R.string.teacher);
                    break;
            }
        }
        return value;
    }

}
