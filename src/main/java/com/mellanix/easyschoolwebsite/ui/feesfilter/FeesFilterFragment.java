/*
 * Bottom sheet that collects fee filter choices for level, sort order, city and district.
 * onCreateView binds the spinners and builds the presenter on an ApiService. It shows a progress
 * dialog while cities are requested and fills the level and sort spinners from string resources,
 * with a hint as the first entry. Pressing done runs Saripaar validation, whose outcome goes to
 * FeesFilterValidationListener, while close only dismisses the sheet. onViewCreated adds a layout
 * listener to the sheet, and onDetach drops the FilterListener.
 */
package com.mellanix.easyschoolwebsite.ui.feesfilter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.utilities.uiutils.ProgressDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Select;

import fees.filter.CitiesLoadCallback;
import fees.filter.FeesFilterPresenter;
import fees.filter.FeesFilterValidationListener;
import feesfilter.FeesFilterView;
import feesfilter.FilterListener;
import fees.filter.LevelHintAdapter;
import fees.filter.SheetExpandListener;
import fees.filter.SortHintAdapter;

import api.ApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class FeesFilterFragment extends BottomSheetDialogFragment implements FeesFilterView {

    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.level_list) public AppCompatSpinner levelsspinner;
    @BindView(R.id.sort_by_list) public AppCompatSpinner sortbyspinner;
    @BindView(R.id.city_list) @Select public AppCompatSpinner citiesspinner;
    @BindView(R.id.districts_list) public AppCompatSpinner districtspinner;

    /**
     * Each list is the backing data of its adapter and holds a hint entry at position 0, followed
     * by the real choices.
     */
    public List<String> levels, sortOptions;
    public Validator validator;
    public ArrayAdapter<String> levelAdapter, sortAdapter;

    public FeesFilterPresenter presenter;
    public FilterListener listener;
    public ProgressDialog progressDialog;

    /**
     * The framework needs a public no-argument constructor to recreate the fragment. A sheet built
     * this way has no listener.
     */
    public FeesFilterFragment() {}

    public FeesFilterFragment(FilterListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.close)
    public void close(){
        dismiss();
    }

    @OnClick(R.id.done)
    public void done(){
        validator.validate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view =  inflater.inflate(R.layout.fragment_fees_filter , container,false);

        // binding
        ButterKnife.bind(this,view);

        progressDialog = new ProgressDialog(getContext());
        levels = new ArrayList<>();
        sortOptions = new ArrayList<>();

        presenter = new FeesFilterPresenter(this, new ApiService());

        levelsspinner = view.findViewById(R.id.level_list);
        levelAdapter =new LevelHintAdapter(this, getContext(), android.R.layout.simple_spinner_item, levels);
        levelsspinner.setAdapter(levelAdapter);

        sortbyspinner = view.findViewById(R.id.sort_by_list);
        sortAdapter =new SortHintAdapter(this, getContext(), android.R.layout.simple_spinner_item, sortOptions);
        sortbyspinner.setAdapter(sortAdapter);

        validator = new Validator(this);
        validator.setValidationListener(new FeesFilterValidationListener(this));

        // load cities
        ((FeesFilterFragment) presenter.view).progressDialog.show();
        presenter.subscribe(presenter.apiService.getCities(1), new CitiesLoadCallback(presenter));

        // fill levels: displayed name -> level key
        Context context = getContext();
        HashMap<String, String> levelKeys = new HashMap<>();
        presenter.levelKeys = levelKeys;
        // levelKeys and levelNames are the same map, so an entry put through either field shows up
        // under both.
        presenter.levelNames = levelKeys;
        // Keys are the translated labels and values are the fixed level keys, so a label picked in
        // the spinner can be looked up to get its key.
        levelKeys.put(context.getString(R.string.kindergarten), "kindergarten");
        presenter.levelKeys.put(context.getString(R.string.middle), "middle");
        presenter.levelKeys.put(context.getString(R.string.pre_school), "pre-school");
        presenter.levelKeys.put(context.getString(R.string.high), "high");
        FeesFilterView levelsView = presenter.view;
        Set<String> levelNames = presenter.levelKeys.keySet();
        FeesFilterFragment levelsFragment = (FeesFilterFragment) levelsView;
        levelsFragment.levels.add(levelsFragment.getString(R.string.level));
        // HashMap key order is not defined, so the levels after the hint may appear in any order,
        // and that order may differ between languages.
        levelsFragment.levels.addAll(levelNames);
        levelsFragment.levelAdapter.notifyDataSetChanged();

        // fill sort options
        List<String> options = new ArrayList<>();
        // Sort positions follow this order: 0 is the hint, 1 low price first, 2 high price first,
        // 3 new updated first and 4 last updated first.
        options.add(context.getString(R.string.sort_by));
        options.add(context.getString(R.string.low_price_first));
        options.add(context.getString(R.string.high_price_first));
        options.add(context.getString(R.string.new_updated_first));
        options.add(context.getString(R.string.last_updated_first));
        FeesFilterFragment sortFragment = (FeesFilterFragment) presenter.view;
        sortFragment.sortOptions.addAll(options);
        sortFragment.sortAdapter.notifyDataSetChanged();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener stops the sheet from holding its host after it is detached.
        listener = null;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final ViewTreeObserver observer = view.getViewTreeObserver();
        // The listener runs on every global layout pass of the sheet's root view.
        observer.addOnGlobalLayoutListener(new SheetExpandListener(this));


    }
}
