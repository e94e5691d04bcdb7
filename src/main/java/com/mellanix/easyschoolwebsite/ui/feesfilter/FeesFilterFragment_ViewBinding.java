/*
 * Binds a FeesFilterFragment to its layout without a base binding. The four spinners are required
 * views cast into the fragment's fields. The done and close views get debouncing click listeners
 * that call done and close on the fragment. unbind removes only those two click listeners and
 * forgets their views, so the spinner fields on the fragment stay set.
 */
package com.mellanix.easyschoolwebsite.ui.feesfilter;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;

import com.mellanix.easyschoolwebsite.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class FeesFilterFragment_ViewBinding implements Unbinder {

    public View doneView;
    public View closeView;

    public FeesFilterFragment_ViewBinding(FeesFilterFragment target, View view) {
        // If a view is missing from the layout, each lookup fails with an error naming the field
        // instead of leaving the field null.
        target.citiesspinner = Utils.castView(Utils.findRequiredView(view, R.id.city_list, "field 'citiesspinner'"), R.id.city_list, "field 'citiesspinner'", AppCompatSpinner.class);

        target.districtspinner = Utils.castView(Utils.findRequiredView(view, R.id.districts_list, "field 'districtspinner'"), R.id.districts_list, "field 'districtspinner'", AppCompatSpinner.class);

        target.levelsspinner = Utils.castView(Utils.findRequiredView(view, R.id.level_list, "field 'levelsspinner'"), R.id.level_list, "field 'levelsspinner'", AppCompatSpinner.class);

        target.sortbyspinner = Utils.castView(Utils.findRequiredView(view, R.id.sort_by_list, "field 'sortbyspinner'"), R.id.sort_by_list, "field 'sortbyspinner'", AppCompatSpinner.class);

        // Kept in a field so that unbind can remove the click listener later.
        View view2 = Utils.findRequiredView(view, R.id.done, "method 'done'");
        doneView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.done();
            }
        });

        // The close view is handled the same way as done: it is looked up, kept for unbind and
        // wrapped in a debouncing listener.
        View view3 = Utils.findRequiredView(view, R.id.close, "method 'close'");
        closeView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.close();
            }
        });

    }

    @Override
    public void unbind() {
        doneView.setOnClickListener(null);
        doneView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
