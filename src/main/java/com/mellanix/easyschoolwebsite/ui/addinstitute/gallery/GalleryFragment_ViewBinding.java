/*
 * Connects GalleryFragment to its inflated layout. The constructor assigns the grid's recycler
 * view to the fragment and routes clicks on the add, previous and next buttons to addToGallery(),
 * previousClick() and nextClick() through debouncing listeners. unbind clears the three listeners
 * and drops the button references.
 */
package com.mellanix.easyschoolwebsite.ui.addinstitute.gallery;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellanix.easyschoolwebsite.R;

public class GalleryFragment_ViewBinding implements Unbinder {
    public View addGalleryButton;
    public View previousButton;
    public View nextButton;

    public GalleryFragment_ViewBinding(final GalleryFragment target, View source) {
        // Throws if the id is missing from the layout or the view is not a RecyclerView.
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.gallery_list, "field 'recyclerView'"), R.id.gallery_list, "field 'recyclerView'", RecyclerView.class);
        // Each required button must exist in the layout, or the lookup throws.
        addGalleryButton = Utils.findRequiredView(source, R.id.add_gallery_btn, "method 'addToGallery'");
        addGalleryButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.addToGallery();
            }
        });
        previousButton = Utils.findRequiredView(source, R.id.previous_btn, "method 'previousClick'");
        previousButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.previousClick();
            }
        });
        // The next button triggers nextClick(), which resolves and sends the image paths.
        nextButton = Utils.findRequiredView(source, R.id.next_btn, "method 'nextClick'");
        nextButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.nextClick();
            }
        });
    }

    // Releases the click listeners set in the constructor.
    @Override
    public void unbind() {
        // Each button is nulled after its listener is cleared, so unbind runs once per binding.
        addGalleryButton.setOnClickListener(null);
        addGalleryButton = null;
        previousButton.setOnClickListener(null);
        previousButton = null;
        nextButton.setOnClickListener(null);
        nextButton = null;
    }
}
