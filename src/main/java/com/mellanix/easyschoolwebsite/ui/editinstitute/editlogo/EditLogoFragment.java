/*
 * Lets the user pick one image, previews it in the circular view and uploads it as a multipart
 * form that names the target column. createView creates a LogoPresenter, settles the column name,
 * copies the model type and id into the presenter and loads the current image from the "image_url"
 * argument. Tapping the image or the text opens the picker; onActivityResult previews the choice
 * and stores its resolved path on the presenter; upload then reads that path. The presenter is
 * detached when the fragment detaches.
 */
package com.mellanix.easyschoolwebsite.ui.editinstitute.editlogo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.base.BaseBottomSheetDialogFragment;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.hdodenhof.circleimageview.CircleImageView;

import diagnostics.ProgressRequestBody;
import diagnostics.UriPathResolver;

import logo.LogoPresenter;
import logo.LogoProgressListener;
import logo.LogoUploadCallback;
import logo.LogoView;

import okhttp3.MultipartBody;

import api.ApiService;

import repository.DataRepository;

import java.io.File;

public class EditLogoFragment extends BaseBottomSheetDialogFragment implements LogoView {

    @BindView(R.id.image)
    public CircleImageView imageView;
    /**
     * Holds the picker request code, the target model, the picked image path and the API and
     * repository used by upload.
     */
    public LogoPresenter presenter;
    /**
     * Set by the one-argument constructor, or read back from the arguments in createView when it
     * is still null.
     */
    public String columnName;

    /**
     * For the framework's re-creation: the column then comes back from the arguments.
     */
    public EditLogoFragment() {
    }

    /**
     * Only the column is given here. The arguments must still be supplied by the caller, because
     * createView reads the model type, id and image URL from them.
     */
    public EditLogoFragment(String columnName) {
        this.columnName = columnName;
    }

    @OnClick(R.id.image)
    public void imageClick() {
        Intent pickImage = new Intent(Intent.ACTION_PICK);
        pickImage.setType("image/*");
        // The request code comes from the presenter, matching the check in onActivityResult.
        startActivityForResult(pickImage, presenter.pickImageRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogoPresenter logoPresenter = presenter;
        Context context = getContext();
        // On success the image is shown without a fade and presenter.imagePath is replaced, so a
        // later pick overrides an earlier one. On failure the previous path stays, so an image
        // picked earlier can still be uploaded after a cancelled second pick.
        if (resultCode == Activity.RESULT_OK && requestCode == logoPresenter.pickImageRequestCode && data != null) {
            Uri imageUri = data.getData();
            EditLogoFragment logoView = (EditLogoFragment) logoPresenter.view;
            Picasso picasso = Picasso.get();
            RequestCreator request = picasso.load(imageUri);
            request.noFade();
            request.into(logoView.imageView, null);
            logoPresenter.imagePath = UriPathResolver.getPath(context, imageUri);
        } else {
            Toast.makeText(((EditLogoFragment) logoPresenter.view).getContext(), R.string.no_image_picked, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with attachView in createView and loadData.
        presenter.detachView();
    }

    @Override
    public void loadData() {
        presenter.attachView(this);
    }

    /**
     * The presenter must exist before the arguments are copied into it, and getArguments must not
     * return null.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_edit_logo, container, false);
        ButterKnife.bind(this, view);
        presenter = new LogoPresenter(this, new ApiService(), new DataRepository());
        Bundle arguments = getArguments();
        // The column is kept in the arguments, so a re-created sheet uploads to the same column.
        if (columnName == null) columnName = arguments.getString("column_name");
        arguments.putString("column_name", columnName);
        presenter.modelType = arguments.getString("key");
        // The model id defaults to 0 when "I_ID" is absent.
        presenter.modelId = arguments.getInt("I_ID", 0);
        EditLogoFragment logoView = (EditLogoFragment) presenter.view;
        // Shows the image currently stored for the column until the user picks a new one.
        RequestCreator request = Picasso.get().load(arguments.getString("image_url"));
        request.noFade();
        request.into(logoView.imageView, null);
        presenter.attachView(this);
        return view;
    }

    /**
     * Opens the same picker as tapping the image itself.
     */
    @OnClick(R.id.text)
    public void selectImage() {
        Intent pickImage = new Intent(Intent.ACTION_PICK);
        pickImage.setType("image/*");
        startActivityForResult(pickImage, presenter.pickImageRequestCode);
    }

    @OnClick(R.id.upload_btn)
    public void upload() {
        LogoPresenter logoPresenter = presenter;
        String column = columnName;
        // imagePath stays null until a pick succeeds, so pressing upload first only shows the
        // select-image toast.
        if (logoPresenter.imagePath != null) {
            // Multipart form: user, target model, column and the picked image
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            builder.addFormDataPart("user_id", logoPresenter.dataRepository.getUserId());
            builder.addFormDataPart("model_type", logoPresenter.modelType);
            builder.addFormDataPart("model_id", String.valueOf(logoPresenter.modelId));
            // The column sent here is what separates this request from the gallery upload, which
            // sends "gallery" to the same endpoint.
            builder.addFormDataPart("column_name", column);
            File file = new File(logoPresenter.imagePath);
            ProgressRequestBody body = new ProgressRequestBody(file, new LogoProgressListener(logoPresenter));
            // A single part under the same "images[]" name the gallery upload uses; its body
            // reports progress to a LogoProgressListener.
            builder.addPart(MultipartBody.Part.createFormData("images[]", file.getName(), body));
            MultipartBody requestBody = builder.build();
            ((EditLogoFragment) logoPresenter.view).progressDialog.show();
            // The progress dialog is shown before subscribing, and LogoUploadCallback receives the
            // presenter to handle the response.
            logoPresenter.subscribe(logoPresenter.api.getApi().requestEditImages(requestBody), new LogoUploadCallback(logoPresenter));
        } else {
            Toast.makeText(((EditLogoFragment) logoPresenter.view).getContext(), R.string.select_image_msg, Toast.LENGTH_SHORT).show();
        }
    }

}
