/*
 * Searches institutes or teachers by name. The keyword from the launching Intent is placed in a
 * SearchView, a spinner picks the kind of result, and results fill a two-column grid. onCreate
 * builds the presenter, the shared lists and both adapters, then wires the spinner, suggestion and
 * query listeners, which all receive this activity. Taps, favourite and compare events are routed
 * by the ordinal of presenter.filterType to detail screens, nursery or school API calls, or the
 * matching preference store. Navigation events are logged to Firebase Analytics, and the menu
 * opens settings or notifications.
 */
package com.mellanix.easyschoolwebsite.ui.filterbyname;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.data.model.institute.Institute;
import com.mellanix.easyschoolwebsite.data.model.teacher.Teacher;
import com.mellanix.easyschoolwebsite.ui.adapters.InstitutionsListAdapter;
import com.mellanix.easyschoolwebsite.ui.adapters.TeacherListAdapter;
import com.mellanix.easyschoolwebsite.ui.notification.NotificationActivity;
import com.mellanix.easyschoolwebsite.ui.nurserydetails.NurseryDetails;
import com.mellanix.easyschoolwebsite.ui.schooldetails.SchoolDetails;
import com.mellanix.easyschoolwebsite.ui.settings.SettingsActivity;
import com.mellanix.easyschoolwebsite.ui.teacherdetails.TeacherDetailsActivity;
import com.mellanix.easyschoolwebsite.ui.universitydetails.UniversityDetails;
import com.mellanix.easyschoolwebsite.utilities.uiutils.ProgressDialog;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.callbacks.BundleFactory;

import app.notifications.data.NotificationIdsRepository;

import filterbyname.listeners.FilterByNamePresenter;
import filterbyname.listeners.FilterSpanSizeLookup;
import filterbyname.listeners.FilterSpinnerListener;
import filterbyname.FilterView;
import filterbyname.listeners.QueryTextListener;
import filterbyname.listeners.SchoolsCallback;
import filterbyname.listeners.StringCallback;
import filterbyname.listeners.SuggestionListener;
import filterbyname.listeners.TeacherNameCallback;
import filterbyname.listeners.TeachersCallback;
import filterbyname.listeners.UniversityCallback;

import api.ApiService;

import toast.ToastUtils;

import repository.DataRepository;

public class FilterByNameActivity extends AppCompatActivity implements FilterView, InstitutionsListAdapter.InstitutionListener, TeacherListAdapter.TeacherListener {

     public AppCompatTextView noDataView;
     public RecyclerView resultsList;
    public InstitutionsListAdapter institutesAdapter;
    public TeacherListAdapter teachersAdapter;
    public FilterByNamePresenter presenter;
    public List<Institute> institutes;
    public List<Teacher> teachers;
    public List<Integer> instituteIds;
    public Set<String> selectedItems;
     public SearchView searchView;
    public FirebaseAnalytics analytics;

    @Override
        public void onCreate (Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_by_name);
        // The keyword is null when the launcher sent no "keyword" extra.
        String keyword = getIntent().getStringExtra("keyword");
        final Toolbar toolbar = findViewById(R.id.toolbar);
        // An empty title keeps the activity label off the toolbar.
        toolbar.setTitle("");

        setSupportActionBar(toolbar);
        noDataView = findViewById(R.id.nodata);
        // Created before the repository call below, which goes through
        // presenter.institutionRepository.
        presenter = new FilterByNamePresenter(this, new NotificationIdsRepository(), new ApiService(),new DataRepository());
        resultsList = findViewById(R.id.results_list);
        ProgressDialog progressDialog = new ProgressDialog(this);
        instituteIds = new ArrayList<>();
        // Empty until the saved set arrives, so a compare tap works before (or without) it.
        selectedItems = new HashSet<>();
        // Loads saved notification ids, with the result handled by SchoolsCallback holding the
        // presenter.
        presenter.execute(presenter.institutionRepository.loadNotificationIds(), new SchoolsCallback(presenter));
        institutes = new ArrayList<>();
        // Built with a null language, then given the presenter's language on the next line.
        institutesAdapter = new InstitutionsListAdapter(institutes, instituteIds, null, selectedItems, this);
        institutesAdapter.language = presenter.language;
        teachers = new ArrayList<>();
        // Built here but not attached. The list starts out showing the institutes adapter.
        teachersAdapter = new TeacherListAdapter(teachers, null, this);
        /* grid  */
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // Span sizes come from FilterSpanSizeLookup, which receives this activity.
        layoutManager.setSpanSizeLookup(new FilterSpanSizeLookup(this));
        resultsList.setLayoutManager(layoutManager);
        resultsList.setAdapter(institutesAdapter);

        analytics = FirebaseAnalytics.getInstance(this);
        /* spinner */
        final AppCompatSpinner filterSpinner = findViewById(R.id.filter_spinner);
        filterSpinner.setOnItemSelectedListener(new FilterSpinnerListener(this));
        /* search  */
        searchView = findViewById(R.id.search);
        // Keeps the search field expanded rather than collapsed to an icon. clearFocus stops it
        // taking focus when the screen opens.
        searchView.setIconifiedByDefault(false);
        searchView.clearFocus();
        // Passing true submits the keyword as a query instead of only filling the field.
        searchView.setQuery(keyword, true);
        searchView.setOnSuggestionListener(new SuggestionListener(this));
        searchView.setOnQueryTextListener(new QueryTextListener(this));

    }

    @Override
        public boolean onCreateOptionsMenu (Menu menu)
        {
            // Returning true lets the inflated menu be shown.
            getMenuInflater().inflate(R.menu.main_menu,menu);
            return true;
        }

        @Override
        public void onDestroy () {
            super.onDestroy();
            presenter.detachView();
        }

    @Override
    public boolean onOptionsItemSelected (MenuItem item)
    {
        // Handled items return true. Any other id goes to the superclass.
        switch (item.getItemId())
        {
            case R.id.settings:
                startActivity(new Intent(this, SettingsActivity.class));
                return true;
           case R.id.notification:
                startActivity(new Intent(this, NotificationActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }


    @Override
        public void onTeacherSelected ( int id)
        {
            // The id is logged as text; for example, id 42 gives ("goto_Teacher", "42"). It
            // reaches TeacherDetailsActivity under "id".
            logEvent("goto_Teacher", String.valueOf(id));
            Intent intent = new Intent(this, TeacherDetailsActivity.class);
            intent.putExtra("id", id);
            startActivity(intent);
        }

        /**
         * Opens the detail screen for the current filter type, with the slug under "slug_en" and
         * NEW_TASK set. Any ordinal other than 0, 1 or 3 opens nothing, though the tap has already
         * been logged.
         */
        @Override
        public void onInstituteNameSelected (String slug)
        {
            logEvent("goto_details", slug);
            // ordinal 0: school, 1: nursery, 3: university
            switch (presenter.filterType.ordinal())
            {
                case 1:
                    Intent intent = new Intent(this, NurseryDetails.class);
                    intent.putExtra("slug_en", slug);

                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;
                case 0:
                    Intent i = new Intent(this, SchoolDetails.class);
                    i.putExtra("slug_en", slug);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    break;
                case 3:
                    Intent intent1 = new Intent(this, UniversityDetails.class);
                    intent1.putExtra("slug_en", slug);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent1);
                    break;
            }
        }

        /**
         * Every event goes under the single Firebase event name "FilterBYName". The name and value
         * are packed into the bundle by BundleFactory.
         */
        public final void logEvent (String name, String value)
        {
            Bundle bundle = BundleFactory.create(name, value);
            analytics.logEvent("FilterBYName", bundle);
        }

        public void showMessage (String msg)
        {
            ToastUtils.makeToast(this, msg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onListChanged ()
        {
            // Shows the compare-limit warning.
            ToastUtils.makeWarningToast(this, getString(R.string.compare_limit_msg), Toast.LENGTH_SHORT).show();
        }

        /**
         * Sends a favourite-add call chosen by filter type: ordinal 1 uses the nursery endpoint
         * and 0 the school one. Other types send nothing.
         */
        @Override
        public void onCompareToggled ( int id)
        {
            switch (presenter.filterType.ordinal())
            {
                case 1:
                    presenter.execute(presenter.institutionRepository.getApi().addFavouriteNursery(id), new TeachersCallback(presenter));
                    break;
                case 0:
                    presenter.execute(presenter.institutionRepository.getApi().addFavouriteSchool(id), new UniversityCallback(presenter));
                    break;
            }
        }

        /**
         * Sends a favourite-delete call chosen by filter type: ordinal 1 uses the nursery endpoint
         * and 0 the school one. Other types send nothing.
         */
        @Override
        public void onFavoriteToggled ( int id)
        {

            switch (presenter.filterType.ordinal())
            {
                case 1:
                    presenter.execute(presenter.institutionRepository.getApi().deleteFavouriteNursery(id), new TeacherNameCallback(presenter));
                    break;
                case 0:
                    presenter.execute(presenter.institutionRepository.getApi().deleteFavouriteSchool(id), new StringCallback(presenter));
                    break;
            }
        }

        /**
         * Stores the compare set under the school (0) or nursery (1) preferences. Other types keep
         * nothing.
         */
        @Override
        public void onCompareSetChanged (Set<String> compareIds)
        {
            switch (presenter.filterType.ordinal())
            {
                case 0:
                    presenter.preferences.saveSchoolCompareIds(compareIds);
                    break;
                case 1:
                    presenter.preferences.saveNurseryCompareIds(compareIds);
                    break;
            }
        }
}
