/*
 * Lets the user pick up to seven images from the device, shows them in a two-column grid and hands
 * the host their file paths. addToGallery opens an ACTION_PICK chooser with request code 3000, and
 * onActivityResult appends the returned Uri and refreshes the grid. nextClick resolves each Uri to
 * a path and passes the list to showDistricts. images and adapter are created in onCreateView, so
 * the click and result handlers rely on the view having been created first.
 */
package com.mellanix.easyschoolwebsite.ui.addinstitute.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.adapters.EditGalleryAdapter;

import diagnostics.UriPathResolver;

import fees.view.FeesView;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils;

public class GalleryFragment extends Fragment {

    @BindView(R.id.gallery_list)
    public RecyclerView recyclerView;
    public List<Uri> images;
    public EditGalleryAdapter adapter;
    public FeesView listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_gallery, container, false);
        ButterKnife.bind(this, rootView);
        // A new list is made on each view creation, so picks made earlier are not kept.
        images = new ArrayList<>();
        adapter = new EditGalleryAdapter(images);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    @OnClick
    public void addToGallery() {
        // With 6 images the picker still opens and a seventh may be added; at 7 only the toast is
        // shown, so the grid holds at most seven.
        if (images.size() < 7) {
            Intent photoPicker = new Intent(Intent.ACTION_PICK);
            photoPicker.setType("image/*");
            // This request code must match the one checked in onActivityResult.
            startActivityForResult(photoPicker, 3000);
        } else {
            ToastUtils.makeText(getContext(), getString(R.string.images_limit_msg), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FeesView) {
            // listener stays null when the host does not implement FeesView.
            listener = (FeesView) context;
        }
    }

    @OnClick
    public void previousClick() {
        listener.showCount(1);
    }

    @OnClick
    public void nextClick() {
        // showCount is called before the paths are resolved and sent with showDistricts.
        listener.showCount(3);
        ArrayList<String> paths = new ArrayList<>();
        for (Uri image : images) {
            // One resolved path is added per image, in the order the images were picked.
            paths.add( UriPathResolver.resolve(getContext(), image));
        }
        listener.showDistricts(paths);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel, another request code or a null intent all take the toast branch.
        if (resultCode == Activity.RESULT_OK && requestCode == 3000 && data != null) {
            images.add(data.getData());
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.makeTextRes(getContext(), R.string.no_image_picked, Toast.LENGTH_SHORT).show();
        }
    }


}
