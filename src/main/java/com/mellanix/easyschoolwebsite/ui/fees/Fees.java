/*
 * Fragment that shows institute fee prices in a paged list and lets the user filter them.
 * createView inflates and binds the layout, then builds the presenter with a new notification
 * count store and school API. It sets the default sort to newest update first and hooks up an
 * adapter over the institutes list, a scroll listener for loading more and a tag click listener
 * before asking for fees. The filter button opens a FeesFilterFragment that reports back through
 * this fragment as its FilterListener. onResume refreshes the unseen notification count, and the
 * options menu opens settings or notifications.
 */
package com.mellanix.easyschoolwebsite.ui.fees;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.hkm.soltag.TagContainerLayout;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.data.model.InstitutesPriceDataPojo;
import com.mellanix.easyschoolwebsite.ui.base.BaseFragment;
import com.mellanix.easyschoolwebsite.ui.feesfilter.FeesFilterFragment;
import com.mellanix.easyschoolwebsite.ui.notification.NotificationActivity;
import com.mellanix.easyschoolwebsite.ui.settings.SettingsActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.ui.adapters.PriceListAdapter;

import app.notification2.UnreadCountViewModel;

import school.api.SchoolApiImpl;

import feesfilter.FilterListener;

import fees.FeesPresenter;
import fees.FeesScrollListener;
import feeslist.FeesView;
import fees.NotificationBadgeCallback;
import fees.TagListener;

import java.util.ArrayList;
import java.util.List;

public class Fees extends BaseFragment implements  PriceListAdapter.PriceCallback, FeesView, FilterListener {

    public FeesPresenter presenter;
    public Menu menu;
    /**
     * Fill this list in place. Assigning a new list to this field would leave the adapter still
     * showing the old one.
     */
    public List<InstitutesPriceDataPojo> institutes;
    public PriceListAdapter feesAdapter;

    @BindView(R.id.tag_view)
    public TagContainerLayout tagview;
    @BindView(R.id.filter_fab)
    public FloatingActionButton filter_fab;

    /**
     * The binding attaches this method to the filter button. Passing this fragment lets the sheet
     * report back through FilterListener.
     */
    @OnClick
    public void filter(){
        FeesFilterFragment filterFragment = new FeesFilterFragment(this);
        filterFragment.show(getFragmentManager(),"filter");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is created only in createView, so it may still be null here if the view
        // was never built.
        if(presenter!=null)
            presenter.detachView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.settings:
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                return true;
            case R.id.notification:
                startActivity(new Intent(getActivity(), NotificationActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Stores the most recently prepared menu so later code can reach its items.
        this.menu = menu;
    }

    @Override
    public void onResume() {
        super.onResume();
        // refresh the unseen notifications count
        presenter.subscribe(presenter.dataSource.getUnseenCount(), new NotificationBadgeCallback(presenter));

    }

    public void showLoading() {
        showProgress();
    }

    public void showContent() {
        hideNoInternetBanner();
    }

    public void showNoConnection() {
        showNoInternetBanner();
    }

    @Override
    public void loadData() {
        // The filter UI is refreshed before the fees load here, which is the reverse of the order
        // used in createView.
        presenter.updateFilterUi();
        presenter.loadFees();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fees , container,false);

        // binding
        ButterKnife.bind(this,view);

        // setup toolbar
        super.setupToolbar(view);
        setHasOptionsMenu(true);

        UnreadCountViewModel store = new UnreadCountViewModel();
        SchoolApiImpl repository = new SchoolApiImpl();
        presenter = new FeesPresenter(getContext(), this, store, repository);

        // Defaults the list to descending update time, so the most recently updated prices come
        // first.
        presenter.sortBy = "updated_at";
        presenter.orderBy = "DESC";

        // The adapter shows this exact list instance.
        institutes = new ArrayList<>();
        // adapter for the institutes list
        feesAdapter = new PriceListAdapter(institutes,this);
        RecyclerView feesList = view.findViewById(R.id.fees_list);
        feesList.setAdapter(feesAdapter);
        feesList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Infinite scroll
        feesList.addOnScrollListener(new FeesScrollListener(this));

        // Clicks on the filter tags go to a TagListener that holds this fragment.
        tagview.setOnTagClickListener(new TagListener(this));

        // get fees
        presenter.loadFees();
        presenter.updateFilterUi();

        return view;
    }
}
