/*
 * Activity that lists the user's favourite institutions and switches between schools and nurseries
 * with a spinner. onCreate builds the presenter and backs a vertical RecyclerView adapter with the
 * favoriteItems list. It adds a scroll listener for paging and fills the spinner. A spinner
 * selection clears that list, records the type on the presenter and asks it to load that type.
 * loadData reattaches the presenter's view and reloads whichever type the presenter holds, and
 * onDestroy detaches the presenter.
 */
package com.mellanix.easyschoolwebsite.ui.favourites;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnItemSelected;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.app.ApplicationClass;
import com.mellanix.easyschoolwebsite.data.model.getfavorite.FavoriteItem;
import com.mellanix.easyschoolwebsite.ui.adapters.FavouriteSchoolsAdapter;
import com.mellanix.easyschoolwebsite.ui.base.BaseActivity;
import com.mellanix.easyschoolwebsite.utilities.InstitutionType;

import app.notifications.data.NotificationIdsRepository;

import favourites.pagination.FavouritePresenter;
import favourites.pagination.FavouriteScrollListener;
import favourites.pagination.FavouriteView;

import java.util.ArrayList;
import java.util.List;

public class Favourite extends BaseActivity implements FavouriteView, FavouriteSchoolsAdapter.SchoolClickListener {

    @BindView(R.id.type_spinner)
    public AppCompatSpinner typeSpinner;

    public FavouritePresenter presenter;
    public FavouriteSchoolsAdapter favouriteSchoolsAdapter;
    /**
     * The adapter is given this same list instance, so clearing or filling it here changes what
     * the RecyclerView shows.
     */
    public List<FavoriteItem> favoriteItems;
    /**
     * favouriteSchoolsAdapter, under the name FavouritePresenter and ClickHandler read.
     */
    public FavouriteSchoolsAdapter adapter;

    @Override
    public void loadData() {
        // Types other than SCHOOL and NURSERY fall through the switch below and load nothing.
        presenter.attachView(presenter.view);
        // reload the list of the currently selected type
        switch (presenter.institutionType) {
            case SCHOOL:
                presenter.loadSchools();
                break;
            case NURSERY:
                presenter.loadNurseries();
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.favourite;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        NotificationIdsRepository repository = new NotificationIdsRepository();
        presenter = new FavouritePresenter(this,repository);

        favoriteItems = new ArrayList<>();

        String lang = ApplicationClass.localeManager.getLanguage();
        favouriteSchoolsAdapter = new FavouriteSchoolsAdapter(favoriteItems,lang,this);
        // Both adapter fields refer to one instance, so either can be used to notify the list of
        // changes.
        adapter = favouriteSchoolsAdapter;
        RecyclerView favSchools = findViewById(R.id.fav_schools);
        favSchools.setAdapter(favouriteSchoolsAdapter);
        favSchools.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL,false));

        // load more scroll listener
        favSchools.addOnScrollListener(new FavouriteScrollListener(this));

        List<String> types = new ArrayList<>();
        types.add(getString(R.string.schools));
        // The order of these two entries must match the positions handled in onItemSelected:
        // position 0 means schools and position 1 means nurseries.
        types.add(getString(R.string.nurseries));

        //Creating the ArrayAdapter instance having the types list
        ArrayAdapter reportBy =new ArrayAdapter(this, R.layout.spinner_white_text_item, types);
        //Setting the ArrayAdapter data on the Spinner
        typeSpinner.setAdapter(reportBy);

        super.setupToolbar();
        super.setActionBarTitle(R.string.favorite);
        super.enableHomeButton();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * Clears the shown list first, so rows of the previous type are not mixed with the new load. A
     * position other than 0 or 1 clears the list and loads nothing.
     */
    @OnItemSelected(R.id.type_spinner)
    public void onItemSelected(int position){
        ((Favourite) presenter.view).favoriteItems.clear();
        if (position == 0) {
            presenter.institutionType = InstitutionType.SCHOOL;
            presenter.loadSchools();
        } else if (position == 1) {
            presenter.institutionType = InstitutionType.NURSERY;
            presenter.loadNurseries();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
