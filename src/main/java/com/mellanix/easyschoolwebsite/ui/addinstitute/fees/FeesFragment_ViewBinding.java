/*
 * Connects FeesFragment to its inflated layout. The constructor looks up the required views,
 * assigns the recycler view to the fragment and routes clicks on the previous and done buttons to
 * previous() and next() through debouncing listeners. unbind clears those listeners and drops the
 * button references.
 */
package com.mellanix.easyschoolwebsite.ui.addinstitute.fees;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellanix.easyschoolwebsite.R;

public class FeesFragment_ViewBinding implements Unbinder {
    public View previousButton;
    public View doneButton;

    public FeesFragment_ViewBinding(final FeesFragment target, View source) {
        // findRequiredView throws when the id is absent from the layout, and castView throws when
        // the view is not a RecyclerView.
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.fees_list, "field 'recyclerView'"), R.id.fees_list, "field 'recyclerView'", RecyclerView.class);
        previousButton = Utils.findRequiredView(source, R.id.previous_btn, "method 'previous'");
        previousButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.previous();
            }
        });
        // The done button triggers next(), which builds the JSON list.
        doneButton = Utils.findRequiredView(source, R.id.done_btn, "method 'next'");
        doneButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.next();
            }
        });
    }

    // Releases the click listeners set in the constructor.
    @Override
    public void unbind() {
        // The buttons are nulled after their listeners are cleared, so unbind runs once per
        // binding.
        previousButton.setOnClickListener(null);
        previousButton = null;
        doneButton.setOnClickListener(null);
        doneButton = null;
    }
}
