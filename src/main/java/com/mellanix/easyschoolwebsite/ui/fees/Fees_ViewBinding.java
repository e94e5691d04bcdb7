/*
 * Connects a Fees fragment to its layout after the base binding runs. The tag container and the
 * filter button are required views cast into the fragment's fields, and a click on the button
 * calls Fees.filter.
 */
package com.mellanix.easyschoolwebsite.ui.fees;

import android.view.View;

import co.hkm.soltag.TagContainerLayout;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.base.BaseFragment_ViewBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class Fees_ViewBinding extends BaseFragment_ViewBinding {

    public View filterFabView;

    public Fees_ViewBinding(Fees target, View view) {
        super(target, view);

        target.tagview = Utils.castView(Utils.findRequiredView(view, R.id.tag_view, "field 'tagview'"), R.id.tag_view, "field 'tagview'", TagContainerLayout.class);
        View view2version2 = Utils.findRequiredView(view, R.id.filter_fab, "field 'filter_fab' and method 'filter'");
        target.filter_fab = Utils.castView(view2version2, R.id.filter_fab, "field 'filter_fab'", FloatingActionButton.class);
        filterFabView = view2version2;
        // ButterKnife's debouncing listener drops clicks that arrive right after an accepted one,
        // so a quick double tap should not open two filter sheets.
        view2version2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.filter();
            }
        });

    }

}
