/*
 * Connects MapFragment to its inflated layout. The constructor assigns the MapView to the fragment
 * and routes clicks on the previous and next buttons to previous() and next() through debouncing
 * listeners. unbind clears both listeners and drops the button references.
 */
package com.mellanix.easyschoolwebsite.ui.addinstitute.map;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellanix.easyschoolwebsite.R;
import com.google.android.gms.maps.MapView;

public class MapFragment_ViewBinding implements Unbinder {
    public View previousButton;
    public View nextButton;

    public MapFragment_ViewBinding(final MapFragment target, View source) {
        // Throws if the id is missing from the layout or the view is not a MapView.
        target.mMapView = Utils.castView(Utils.findRequiredView(source, R.id.mapView, "field 'mMapView'"), R.id.mapView, "field 'mMapView'", MapView.class);
        previousButton = Utils.findRequiredView(source, R.id.previous_btn, "method 'previous'");
        previousButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.previous();
            }
        });
        nextButton = Utils.findRequiredView(source, R.id.next_btn, "method 'next'");
        nextButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.next();
            }
        });
    }

    // Releases the click listeners set in the constructor.
    @Override
    public void unbind() {
        // Each button is nulled after its listener is cleared, so unbind runs once per binding.
        previousButton.setOnClickListener(null);
        previousButton = null;
        nextButton.setOnClickListener(null);
        nextButton = null;
    }
}
