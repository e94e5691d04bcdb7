/*
 * Connects FilterMainFragment's annotated fields and handlers to its layout. The constructor looks
 * up each required view by id, casts it to the field's type and assigns it. A missing or wrongly
 * typed view fails there, with the quoted field description in the error. The city spinner and the
 * search button also get listeners that forward to citySelected and search, and their views are
 * kept in the two fields.
 */
package com.mellanix.easyschoolwebsite.ui.filter;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.base.BaseBottomSheetDialogFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FilterMainFragment_ViewBinding extends BaseBottomSheetDialogFragment_ViewBinding {
    public View cityListView;
    public View searchButtonView;

    public FilterMainFragment_ViewBinding(FilterMainFragment target, View source) {
        super(target, source);

        target.from = Utils.castView(Utils.findRequiredView(source, R.id.range_from, "field 'from'"), R.id.range_from, "field 'from'", AppCompatEditText.class);
        target.to = Utils.castView(Utils.findRequiredView(source, R.id.range_to, "field 'to'"), R.id.range_to, "field 'to'", AppCompatEditText.class);
        View view;
        // The city spinner is looked up once and used for both the field and the item listener.
        view = Utils.findRequiredView(source, R.id.city_list, "field 'citiesspinner' and method 'citySelected'");
        target.citiesspinner = Utils.castView(view, R.id.city_list, "field 'citiesspinner'", AppCompatSpinner.class);
        cityListView = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
                // Only the position is passed on. The row view and row id are ignored.
                target.citySelected(p2);
            }

            // Clearing the selection loads nothing.
            public void onNothingSelected(AdapterView<?> p0) {
            }
        });
        target.districtspinner = Utils.castView(Utils.findRequiredView(source, R.id.district_list, "field 'districtspinner'"), R.id.district_list, "field 'districtspinner'", AppCompatSpinner.class);
        target.facilities_search = Utils.castView(Utils.findRequiredView(source, R.id.facilities_search, "field 'facilities_search'"), R.id.facilities_search, "field 'facilities_search'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.search_btn, "field 'search' and method 'search'");
        target.search = Utils.castView(view, R.id.search_btn, "field 'search'", AppCompatButton.class);
        searchButtonView = view;
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so a rapid double tap starts only one validation.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.search();
            }
        });
    }
}
