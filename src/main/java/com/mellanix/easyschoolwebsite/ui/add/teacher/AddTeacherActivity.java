/*
 * Teacher sign-up screen, which runs outside the AddInstitute pager. onCreate finds the form's
 * views, gives listener objects a reference to this activity, shows progressDialog3 and starts the
 * cities and subjects requests. School suggestions come from searchSchools, and onSchoolPicked
 * reads the picked entry from schools by its position. An image returned by another activity
 * arrives in onActivityResult, is shown in iconView, and its path is kept in imagePath. send posts
 * the text parts and the image with createTeacher, while onProgress writes the upload percentage
 * into the dialog.
 */
package com.mellanix.easyschoolwebsite.ui.add.teacher;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;

import app.ui.adapters.SchoolNamesAdapter;

import app.ui.listener.MultiClickListener;
import app.ui.listener.MultiHandlerCallback;
import app.ui.listener.MultiItemClickListener;
import app.ui.listener.SchoolNameWatcher;
import app.ui.listener.SpinnerItemSelectedListener;
import app.ui.listener.SubjectItemSelectedListener;
import app.ui.listener.SubmitClickListener;

import api.ApiService;

import com.androidbuts.multispinnerfilter.MultiSpinnerSearch;
import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.app.ApplicationClass;
import com.mellanix.easyschoolwebsite.ui.base.BaseActivity;
import com.mellanix.easyschoolwebsite.utilities.uiutils.ProgressDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import utils.PageNotifier;
import diagnostics.UriPathResolver;
import diagnostics.ProgressRequestBody;

import com.mellanix.easyschoolwebsite.data.model.edituserprofile.SchoolsAutoComplete;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AddTeacherActivity extends BaseActivity implements PageNotifier.Listener, ProgressRequestBody.ProgressListener {
    public AppCompatSpinner citySpinner;
    public AutoCompleteTextView schoolNameView;
    public AppCompatSpinner distanceSpinner;
    /**
     * Created in onCreate on the main thread, so it uses the main looper, and its messages are
     * handled there by MultiHandlerCallback.
     */
    public Handler handler;
    public MultiSpinnerSearch subjectsList;
    public int districtId;
    /**
     * Holds the id of the school picked in onSchoolPicked. It stays 0 until a suggestion is
     * picked.
     */
    public int distanceId;
    public CircleImageView iconView;
    public ProgressDialog progressDialog3;
    public static final int NONE = 0;
    /**
     * Null until an image has been picked successfully in onActivityResult.
     */
    public String imagePath;
    public int requestCode = 200;
    public ApiService apiService = new ApiService();
    public SchoolNamesAdapter schoolNamesAdapter;
    /**
     * onSchoolPicked indexes this list by the clicked position, so a position at or past its size
     * throws IndexOutOfBoundsException.
     */
    public List<SchoolsAutoComplete> schools = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_add_teacher;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so every RESULT_OK result is read as a picked image whose
        // Uri is data.getData().
        if (resultCode == RESULT_OK) {
            try {
                final Uri imageUri = data.getData();
                final Bitmap selectedImage;
                // try-with-resources closes the stream right after decoding, and a failure while
                // closing lands in the IOException catch below.
                try (final InputStream stream = getContentResolver().openInputStream(imageUri)) {
                    // decodeStream returns null for data it cannot decode, and
                    // setImageBitmap(null) then leaves the icon empty.
                    selectedImage = BitmapFactory.decodeStream(stream);
                }
                iconView.setImageBitmap(selectedImage);
                imagePath = UriPathResolver.getPath(AddTeacherActivity.this, imageUri);
            } catch (final FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
            } catch (final IOException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "You haven't picked Image", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.add_teacher));
        final Button uploadPicButton = findViewById(R.id.upload_pic_btn);
        final Button submitButton = findViewById(R.id.submit);
        final AppCompatEditText nameEditText = findViewById(R.id.name);
        final AppCompatEditText emailEditText = findViewById(R.id.email);
        final AppCompatEditText experienceEditText = findViewById(R.id.experiance);
        final AppCompatEditText priceEditText = findViewById(R.id.price);
        final AppCompatEditText descriptionEditText = findViewById(R.id.description);
        final AppCompatEditText phoneEditText = findViewById(R.id.phone);
        final AppCompatEditText addressEditText = findViewById(R.id.address);
        ApplicationClass.localeManager.getLocale();
        new ApiService();
        subjectsList = findViewById(R.id.subjects_list);
        citySpinner = findViewById(R.id.city_list);
        distanceSpinner = findViewById(R.id.distance_list);
        iconView = findViewById(R.id.icon);
        schoolNameView = findViewById(R.id.school_name);
        // The dialog is shown before the requests start, so it covers the time spent waiting for
        // their replies.
        progressDialog3 = new ProgressDialog(this);
        progressDialog3.show();

        final SchoolNamesAdapter adapter = new SchoolNamesAdapter(this, android.R.layout.simple_dropdown_item_1line);
        schoolNameView.setAdapter(adapter);
        // Kept in a field so that code outside onCreate can reach the same adapter that the view
        // uses.
        schoolNamesAdapter = adapter;
        // Both listeners receive this activity, through which they can reach its public members
        // such as searchSchools and onSchoolPicked.
        schoolNameView.setOnItemClickListener(new MultiItemClickListener(this));
        schoolNameView.addTextChangedListener(new SchoolNameWatcher(this));
        handler = new Handler(new MultiHandlerCallback(this));

       progressDialog3.show();
        citySpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this));
        distanceSpinner.setOnItemSelectedListener(new SubjectItemSelectedListener((this) ));
        uploadPicButton.setOnClickListener(new MultiClickListener(this));
        // The argument order here (name, email, phone, description, price, address, experience)
        // differs from the findViewById order above. SubmitClickListener's constructor decides
        // which field is which, so the two must be kept in step.
        submitButton.setOnClickListener(new SubmitClickListener(this , nameEditText , emailEditText,phoneEditText,descriptionEditText,priceEditText,addressEditText,experienceEditText));

        // What the city spinner and the subjects list show; each reply closes the dialog.
        apiService.subscribe(apiService.getCities(1), new TeacherCitiesCallback(this));
        apiService.subscribe(apiService.getApi().getSubjects(), new TeacherSubjectsCallback(this));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
    /**
     * Looks up the schools whose names match the typed key, for the school field's suggestions.
     */
    public void searchSchools(String key) {
        // Each call shows the dialog and starts its own request with its own
        // TeacherSchoolsCallback, so typing several keys starts several requests.
        progressDialog3.show();
        apiService.subscribe(apiService.getApi().autoCompleteSchools(key), new TeacherSchoolsCallback(this));
    }

    /**
     * A picked suggestion: its school's id is sent instead of the typed name.
     */
    public void onSchoolPicked(int position) {
        distanceId = schools.get(position).getId();
    }

    /**
     * Sends the form the submit button built, as the add-school screen sends its own.
     */
    public void send(MultipartBody.Part image, Map<String, RequestBody> parts) {
        // The image part and the map of named text parts are passed to createTeacher unchanged.
        apiService.subscribe(apiService.getApi().createTeacher(image, parts), new TeacherSubmitCallback(this));
    }

    @Override
    public void onProgress(final int percentage) {
        // runOnUiThread lets progress be reported from any thread, because the dialog's views may
        // only be changed on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A percentage of 42, for example, is shown as "42%".
                progressDialog3.percentage.setText(percentage + "%");
            }
        });
    }

    @Override
    public void onPageSelected(int position) {

    }
}
