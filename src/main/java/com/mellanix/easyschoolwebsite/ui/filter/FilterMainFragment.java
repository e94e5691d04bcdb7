/*
 * Runs the search filter shown in a bottom sheet. The user fills two from/to text fields, picks a
 * city and a district from spinners, and ticks facilities in a two-column grid. createView binds
 * the views and builds the adapter, presenter and validator. loadData then attaches the presenter
 * and asks it for cities and facilities. Picking a city asks the presenter for districts, and the
 * search button runs validation, whose outcome goes to FilterSearchListener. toggleFacility keeps
 * two parallel selection lists, one of names and one of ids.
 */
package com.mellanix.easyschoolwebsite.ui.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.data.model.facilities.Facility;
import com.mellanix.easyschoolwebsite.ui.base.BaseBottomSheetDialogFragment;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Select;

import java.util.ArrayList;
import java.util.List;

import app.filter.FilterPresenter;
import app.filter.FilterSearchListener;
import app.filter.FilterView;

import app.ui.adapters.FacilitiesAdapter2;

import api.ApiService;

public class FilterMainFragment extends BaseBottomSheetDialogFragment implements FacilitiesAdapter2.FacilityCallback, FilterView {
    public static final int DEFAULT_POSITION = 0;
    public Validator validator;
    @BindView(R.id.range_from)
    public AppCompatEditText from;
    @BindView(R.id.range_to)
    public AppCompatEditText to;
    @BindView(R.id.city_list)
    @Select
    public AppCompatSpinner citiesspinner;
    @BindView(R.id.district_list)
    public AppCompatSpinner districtspinner;
    @BindView(R.id.facilities_search)
    public RecyclerView facilities_search;
    @BindView(R.id.search_btn)
    public AppCompatButton search;
    public FacilitiesAdapter2 facilitiesAdapter;
   public List<Facility> facilities;
    public FilterPresenter presenter;
    /**
     * Names of the ticked facilities, toggled together with selectedFacilityIds in toggleFacility.
     */
    public List<String> selectedFacilities;
    /**
     * Ids of the ticked facilities, kept as strings.
     */
    public List<String> selectedFacilityIds;


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_main_filter, container, false);
        ButterKnife.bind(this, v);
        // The lists are created before the adapter so it receives a non-null facilities list.
        selectedFacilities = new ArrayList<>();
        selectedFacilityIds = new ArrayList<>();
        facilities = new ArrayList<>();
        facilitiesAdapter = new FacilitiesAdapter2(facilities, this);
        facilities_search.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The grid scrolls with the sheet instead of on its own.
        facilities_search.setNestedScrollingEnabled(false);
        facilities_search.setAdapter(facilitiesAdapter);
        presenter = new FilterPresenter(this, new ApiService());
        validator = new Validator(this);
        validator.setValidationListener(new FilterSearchListener(this));
        return v;
    }

    @Override
    public void loadData() {
        // Attaching comes before the loads so the presenter has a view to deliver cities and
        // facilities to. It needs the presenter built in createView.
        presenter.attachView(this);
        presenter.loadCities();
        presenter.loadFacilities();

    }

    /**
     * Each call flips membership in both lists. Calling it twice with ("Pool", 3) first adds
     * "Pool" and "3", then removes both. Ids are compared as strings, so remove(Object) is used
     * rather than the remove(int) index overload, which would treat 3 as a position.
     */
    public void toggleFacility(String name, int id) {
        if (selectedFacilities.contains(name)) {
            selectedFacilities.remove(name);
        } else {
            selectedFacilities.add(name);
        }
        if (selectedFacilityIds.contains(String.valueOf(id))) {
            selectedFacilityIds.remove(String.valueOf(id));
        } else {
            selectedFacilityIds.add(String.valueOf(id));
        }
    }

    @OnClick(R.id.search_btn)
    public void search() {
        // Only starts validation. The result is reported to the FilterSearchListener set in
        // createView.
        validator.validate();
    }

    @OnItemSelected(R.id.city_list)
    public void citySelected(int position) {
        presenter.loadDistricts(position);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the view attached in loadData.
        presenter.detachView();
    }
}
