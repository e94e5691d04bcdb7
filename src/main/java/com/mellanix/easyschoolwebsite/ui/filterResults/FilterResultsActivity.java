/*
 * Shows the institutes that match filter criteria handed over in the launching Intent, as a
 * two-column grid with a row of tags above it. onCreate builds the presenter and the shared lists
 * the adapter reads from: institutes, ids and the compare selection. It then copies each extra
 * into presenter fields, adds a tag for each active criterion and asks for results. Adapter events
 * go to the presenter as favourite API calls or compare-set saves. A name tap opens SchoolDetails.
 * The presenter is detached in onDestroy.
 */
package com.mellanix.easyschoolwebsite.ui.filterResults;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import co.hkm.soltag.TagContainerLayout;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.data.model.institute.Institute;
import com.mellanix.easyschoolwebsite.ui.adapters.InstitutionsListAdapter;
import com.mellanix.easyschoolwebsite.ui.base.BaseActivity;
import com.mellanix.easyschoolwebsite.ui.schooldetails.SchoolDetails;
import com.mellanix.easyschoolwebsite.utilities.InstitutionType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.filterresults.FilterObjectErrorCallback;
import app.filterresults.FilterResultsPresenter;
import app.filterresults.FilterResultsView;
import app.filterresults.FilterScrollListener;
import app.filterresults.FilterSpanSizeLookup;
import app.filterresults.FilterStringErrorCallback;
import app.filterresults.FilterTagListener;
import app.filterresults.FilterInstitutesCallback;

import app.notifications.data.NotificationIdsRepository;

import api.ApiService;

import toast.ToastUtils;

import repository.DataRepository;

public class FilterResultsActivity extends BaseActivity implements FilterResultsView, InstitutionsListAdapter.InstitutionListener {

    @BindView(R.id.filtered_schools)
    public RecyclerView schools;
    @BindView(R.id.tag_view)
    public TagContainerLayout tagview;
    public String currentFilter;
    /** The app's language, set by the presenter; the adapter shows names in it. */
    public String language;
    public InstitutionsListAdapter schoolsAdapter;
    public FilterResultsPresenter presenter;
    public List<Integer> instituteIds;
    public List<Institute> institutes;
    /**
     * Ids picked for comparison, passed to the adapter and persisted through onCompareSetChanged.
     */
    public Set<String> selectedItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created first because the notification-id request below goes through
        // its dataSource.
        presenter = new FilterResultsPresenter(this, new NotificationIdsRepository(), new ApiService(), new DataRepository());
        setupToolbar();
        enableHomeButton();
        instituteIds = new ArrayList<>();
        institutes = new ArrayList<>();
        selectedItems = new HashSet<>();
        // The result is handled by FilterInstitutesCallback, which holds the presenter.
        presenter.execute(presenter.dataSource.loadNotificationIds(), new FilterInstitutesCallback(presenter));
        // The adapter gets the list instances created above, and language as it stands at this
        // point.
        schoolsAdapter = new InstitutionsListAdapter(institutes, instituteIds, language, selectedItems, this);
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // The span lookup, scroll listener and tag listener all receive this activity.
        layoutManager.setSpanSizeLookup(new FilterSpanSizeLookup(this));
        schools.setLayoutManager(layoutManager);
        schools.addOnScrollListener(new FilterScrollListener(this));
        schools.setAdapter(schoolsAdapter);
        tagview.setOnTagClickListener(new FilterTagListener(this));
        Intent intent = getIntent();
        // Extra keys are case-sensitive. The district travels under "District" and its label under
        // "District_tag", while the city uses lowercase keys.
        presenter.allDistrictsLabel = getString(R.string.all_districts);
        presenter.facilities = intent.getStringArrayListExtra("facilities");
        presenter.from = intent.getStringExtra("from");
        presenter.to = intent.getStringExtra("to");
        presenter.district = intent.getStringExtra("District");
        presenter.city = intent.getStringExtra("city");
        // "type" must be sent, because onCompareSetChanged calls ordinal() on it.
        presenter.type = (InstitutionType) intent.getSerializableExtra("type");
        // The presenter builds its requests from its own fields.
        presenter.defaultTag = presenter.allDistrictsLabel;
        presenter.tags = presenter.facilities;
        presenter.sortBy = presenter.from;
        presenter.location = presenter.to;
        presenter.selectedTag = presenter.district;
        presenter.courseId = presenter.city;
        // The *_tag extras are the labels shown on tags. The plain city and district extras are
        // the values copied into the presenter.
        String cityTag = intent.getStringExtra("city_tag");
        String districtTag = intent.getStringExtra("District_tag");
        // For schools, "School" also becomes the query, and a localized school tag without the "
        // x" suffix is added first.
        if (presenter.type == InstitutionType.SCHOOL) {
            presenter.typeName = "School";
            presenter.query = presenter.typeName;
            FilterResultsActivity view = (FilterResultsActivity) presenter.view;
            view.tagview.addTag(view.getString(R.string.school));
        }
        // The city tag is added whenever a city value was sent, using the separate city_tag label.
        if (presenter.city != null) {
            ((FilterResultsActivity) presenter.view).addTag(cityTag);
        }
        String district = presenter.district;
        // The all-districts label means no district filter, so it gets no tag. The "   x" suffix appears
        // on district and facility tags only.
        if (district != null && !district.equals(presenter.allDistrictsLabel)) {
            ((FilterResultsActivity) presenter.view).addTag(districtTag + "   x");
        }
        // Each facility gets its own tag. For example, ["Pool", "Bus"] appends "Pool   x" and then
        // "Bus   x" after the earlier tags.
        if (presenter.facilities != null) {
            for (int i = 0; i < presenter.facilities.size(); i++) {
                ((FilterResultsActivity) presenter.view).addTag(presenter.facilities.get(i) + "   x");
            }
        }
        // Called last, once every filter field and tag is in place.
        presenter.fetchInstitutes();


    }


    @Override
    public void loadData() {
        // Attaches this view and fetches with the current presenter fields.
        presenter.attachView(this);
        presenter.fetchInstitutes();

    }

    public void addTag(String tag) {
        // Inserting at the current tag count appends to the end. postInvalidate requests a redraw
        // and may be called off the main thread.
        tagview.addTag(tag, tagview.getTags().size());
        tagview.postInvalidate();
    }

    public void showMessage(String msg) {
        ToastUtils.makeToast(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onListChanged() {
        // Shows the compare-limit warning.
        ToastUtils.makeWarningToast(this, getString(R.string.compare_limit_msg), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCompareToggled(int id) {
        presenter.execute(presenter.dataSource.getApi().addFavouriteSchool(id), new FilterObjectErrorCallback(presenter));
    }

    @Override
    public void onFavoriteToggled(int id) {
        presenter.execute(presenter.dataSource.getApi().deleteFavouriteSchool(id), new FilterStringErrorCallback(presenter));
    }

    @Override
    public void onInstituteNameSelected(String slug) {
        // Every institute here opens SchoolDetails, whatever the filter type. The slug goes under
        // "slug_en" and the "school" flag is set to true.
        Intent intent = new Intent(this, SchoolDetails.class);
        intent.putExtra("slug_en", slug);

        intent.putExtra("school", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up in the toolbar behaves like Back. Returning true marks the event as handled.
        onBackPressed();
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_filter_results;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * Persists the adapter's compare set under the preference for the current institution type.
     * type must be non-null, and any ordinal other than 0 or 1 saves nothing.
     */
    @Override
    public void onCompareSetChanged(Set<String> compareIds) {
        // ordinal 0: schools, 1: nurseries
        switch (presenter.type.ordinal()) {
            case 0:
                presenter.preferences.saveSchoolCompareIds(compareIds);
                break;
            case 1:
                presenter.preferences.saveNurseryCompareIds(compareIds);
                break;
        }
    }
}
