/*
 * Binds FilterResultsActivity's result list and tag container from the layout after the base
 * binding runs. Each lookup is required, so a layout missing either id, or holding a view of
 * another type, fails in this constructor with the quoted field name.
 */
package com.mellanix.easyschoolwebsite.ui.filterResults;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import co.hkm.soltag.TagContainerLayout;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.base.BaseActivity_ViewBinding;

import butterknife.internal.Utils;

public class FilterResultsActivity_ViewBinding extends BaseActivity_ViewBinding {

    public FilterResultsActivity_ViewBinding(FilterResultsActivity target, View source) {
        super(target, source);

        target.schools = Utils.castView(Utils.findRequiredView(source, R.id.filtered_schools, "field 'schools'"), R.id.filtered_schools, "field 'schools'", RecyclerView.class);
        target.tagview = Utils.castView(Utils.findRequiredView(source, R.id.tag_view, "field 'tagview'"), R.id.tag_view, "field 'tagview'", TagContainerLayout.class);

    }
}
