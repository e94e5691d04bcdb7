/*
 * RecyclerView adapter that shows a list of image Uris, one per edit_gallery_item row, each with a
 * remove button. onCreateViewHolder inflates a row and the ViewHolder binds its image view and
 * button through ButterKnife. onBindViewHolder puts the image from the given position in the row
 * and attaches a GalleryRemoveListener holding this adapter and that position.
 */
package com.mellanix.easyschoolwebsite.ui.adapters;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellanix.easyschoolwebsite.R;

import helpers.GalleryRemoveListener;
import app.ui.adapters.ViewInflater;

import java.util.List;

public class EditGalleryAdapter extends RecyclerView.Adapter<EditGalleryAdapter.ViewHolder> {
    /**
     * Public and held as the caller passed it, so changes made through this reference show up only
     * after the adapter is notified.
     */
    public List<Uri> imageUris;

    public EditGalleryAdapter(List<Uri> imageUris) {
        this.imageUris = imageUris;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never calls onBindViewHolder for it.
        return (imageUris == null) ? 0 : imageUris.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position is below getItemCount, so get stays within the list's bounds.
        Uri imageUri = imageUris.get(position);
        holder.imageView.setImageURI(imageUri);
        // A new listener is set on every bind, so a recycled row's button carries the position it
        // was last bound to.
        holder.remove.setOnClickListener(new GalleryRemoveListener(this, position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EditGalleryAdapter.ViewHolder(ViewInflater.inflate(parent, R.layout.edit_gallery_item, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView)
        public AppCompatImageView imageView;
        @BindView(R.id.remove_btn)
        public AppCompatImageButton remove;

        public ViewHolder(View view) {
            super(view);
            // Fills imageView and remove right away, so both are set before the first
            // onBindViewHolder.
            ButterKnife.bind(this, view);
        }
    }
}
