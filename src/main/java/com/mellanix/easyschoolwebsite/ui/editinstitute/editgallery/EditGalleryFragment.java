/*
 * Lets the user pick up to seven images, one per picker round trip, shows them in a two-column
 * grid and uploads them together as one multipart form. createView builds the URI list that this
 * fragment and its adapter share, creates the presenter and copies the model type and id from the
 * arguments into it. add opens the system picker, onActivityResult appends the picked URI, and
 * update turns the list into the request and hands it to the presenter with an UploadCallback.
 * Upload progress goes to an UploadProgressListener that wraps the same presenter.
 */
package com.mellanix.easyschoolwebsite.ui.editinstitute.editgallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.adapters.EditGalleryAdapter;
import com.mellanix.easyschoolwebsite.ui.base.BaseBottomSheetDialogFragment;

import diagnostics.ProgressRequestBody;
import diagnostics.UriPathResolver;

import gallery.GalleryPresenter;
import gallery.GalleryView;
import gallery.UploadCallback;
import gallery.UploadProgressListener;

import okhttp3.MultipartBody;

import api.ApiService;

import es.dmoral.toasty.Toasty;

import repository.DataRepository;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EditGalleryFragment extends BaseBottomSheetDialogFragment implements GalleryView {


    /**
     * This is the same ArrayList object the adapter is built with, so appending here and calling
     * notifyDataSetChanged shows the new image without rebuilding the adapter. It is null until
     * createView runs.
     */
    public List<Uri> imageUris;
    public EditGalleryAdapter adapter;
    public GalleryPresenter presenter;
    /**
     * Request code sent with the picker intent; onActivityResult accepts a result only when it
     * carries this code back.
     */
    public int pickImageRequestCode = 301;


    /**
     * Takes a string resource id rather than text and resolves it through the current context, so
     * the fragment must be attached when it is called.
     */
    public void showToast(int message) {
        Context context = getContext();
        Toasty.error(context, context.getString(message), Toast.LENGTH_SHORT, true).show();
    }

    @OnClick(R.id.add)
    public void add() {


        // The picker opens only while fewer than seven URIs are held. With 6 held it opens and a
        // seventh can be added; with 7 held the limit message shows instead.
        if (imageUris.size() < 7) {
            Intent pickImage = new Intent(Intent.ACTION_PICK);
            pickImage.setType("image/*");
            startActivityForResult(pickImage, pickImageRequestCode);
        } else {
            Toasty.info(getContext(), getString(R.string.images_limit_msg), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every other outcome shows the no-image toast: a cancelled pick, a missing intent, or a
        // result with a different request code. Each accepted pick appends one URI, and the same
        // image picked twice is added twice.
        if (resultCode == Activity.RESULT_OK && requestCode == pickImageRequestCode && data != null) {
            imageUris.add(data.getData());
            adapter.notifyDataSetChanged();
        } else {
            showToast(R.string.no_image_picked);
        }
    }

    @OnClick(R.id.update)
    public void update() {
        GalleryPresenter galleryPresenter = presenter;
        List<Uri> uris = imageUris;
        Context context = getContext();
        // An empty or null list never builds a request and only shows a toast through the
        // presenter's view, which is cast back to this fragment.
        if (uris == null || uris.isEmpty()) {
            ((EditGalleryFragment) galleryPresenter.view).showToast(R.string.select_image_msg);
        } else {
            // Multipart form: user, target model and one part per picked image
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            builder.addFormDataPart("user_id", galleryPresenter.dataRepository.getUserId());
            builder.addFormDataPart("model_type", galleryPresenter.modelType);
            builder.addFormDataPart("model_id", String.valueOf(galleryPresenter.modelId));
            builder.addFormDataPart("column_name", "gallery");
            // Each URI is resolved to a file path, and every file becomes a part under the same
            // name "images[]", so all images travel in one request. Each part's body reports its
            // progress to a listener wrapping the presenter.
            for (int i = 0; i < uris.size(); i++) {
                String path = UriPathResolver.getPath(context, uris.get(i));
                File file = new File(path);
                ProgressRequestBody body = new ProgressRequestBody(file, new UploadProgressListener(galleryPresenter));
                builder.addPart(MultipartBody.Part.createFormData("images[]", file.getName(), body));
            }
            // The progress dialog is shown before the request is subscribed, and the
            // UploadCallback receives the presenter to handle the response.
            MultipartBody requestBody = builder.build();
            ((EditGalleryFragment) galleryPresenter.view).progressDialog.show();
            galleryPresenter.subscribe(galleryPresenter.api.getApi().requestEditImages(requestBody), new UploadCallback(galleryPresenter));
        }
    }

    /**
     * Reattaches this fragment as the presenter's view.
     */
    @Override
    public void loadData() {
        presenter.attachView(this);
    }

    /**
     * Order matters here: views are bound before the grid is set up, and the presenter is created
     * before the arguments are copied into it. getArguments must not return null, because it is
     * dereferenced directly.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_edit_gallery, container, false);
        ButterKnife.bind(this, view);
        ArrayList<Uri> uris = new ArrayList<>();
        imageUris = uris;
        adapter = new EditGalleryAdapter(uris);
        RecyclerView grid = view.findViewById(R.id.gallery_list);
        // Two columns, so for example five images fill three rows, the last holding one.
        grid.setLayoutManager(new GridLayoutManager(getContext(), 2));
        grid.setAdapter(adapter);
        presenter = new GalleryPresenter(this, new ApiService(), new DataRepository());
        Bundle arguments = getArguments();
        presenter.modelType = arguments.getString("key");
        // The model id defaults to 0 when "I_ID" is absent from the arguments.
        presenter.modelId = arguments.getInt("I_ID", 0);
        presenter.attachView(this);
        return view;
    }


}
