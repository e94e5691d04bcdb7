/*
 * Collects an institute's basic details (name, address, about text, phone, email, city and
 * district) and an optional photo, and checks them before the form can move on. onCreateView binds
 * the views, builds a Saripaar validator over the annotated fields and creates a presenter that
 * loads cities. Picking a city then loads that city's districts. The Next button runs validation,
 * whose outcome goes to BasicsValidationListener. A picked image is shown in the circle view and
 * its resolved path is kept in imagePath. The host FeesView is captured in onAttach and used in
 * onCreateView, so onAttach must run first.
 */
package com.mellanix.easyschoolwebsite.ui.addinstitute.basics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.adapters.TextInputLayoutAdapter;
import com.google.android.material.textfield.TextInputLayout;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.mobsandgeeks.saripaar.annotation.Pattern;
import com.mobsandgeeks.saripaar.annotation.Select;

import de.hdodenhof.circleimageview.CircleImageView;

import fees.view.FeesView;

import app.institute.BasicsPresenter;
import app.institute.BasicsValidationListener;
import app.institute.BasicsView;
import app.institute.CitiesCallback;
import app.institute.DistrictsCallback;

import diagnostics.UriPathResolver;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import api.ApiService;
import toast.ToastUtils;

public class BasicsFragment extends Fragment implements BasicsView {
    @NotEmpty(trim = true, messageResId = R.string.not_empty_msg, sequence = 1)
    @Length(min = 10, messageResId = R.string.must_be_at_least_10_characters, sequence = 3)
    @Order(3)
    @BindView(R.id.about_layout)
    public TextInputLayout about;

    /**
     * The rules run in sequence: not blank, digits only, then 11 to 15 characters. For example,
     * "0123456789" passes the digit pattern but fails the length rule, having only 10 characters.
     */
    @NotEmpty(trim = true, messageResId = R.string.not_empty_msg, sequence = 1)
    @Pattern(regex = "\\d+", messageResId = R.string.phone_must_be_numbers_msg, sequence = 2)
    @Length(min = 11, max = 15, messageResId = R.string.phone_length_msg, sequence = 3)
    @Order(4)
    @BindView(R.id.phone_layout)
    public TextInputLayout phone;

    /**
     * The address must be non-blank first, then match the pattern: one or more dot-separated local
     * parts, an @, one or more dotted domain labels, and a final run of 2 to 6 letters.
     */
    @NotEmpty(trim = true, messageResId = R.string.not_empty_msg, sequence = 1)
    @Order(5)
    @Pattern(messageResId = R.string.email_field_validation, sequence = 2,
            regex = "^[\\w!#$%&'*+/=?`{|}~^-]+(?:\\.[\\w!#$%&'*+/=?`{|}~^-]+)*@(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,6}$")
    @BindView(R.id.email_layout)
    public TextInputLayout email;

    /**
     * Order 1 makes this the first field checked. It takes 3 to 30 characters once it is
     * non-blank.
     */
    @NotEmpty(trim = true, messageResId = R.string.not_empty_msg, sequence = 1)
    @Length(min = 3, max = 30, messageResId = R.string.name_length_valdation, sequence = 2)
    @Order(1)
    @BindView(R.id.name_layout)
    public TextInputLayout name;

    @Select
    @Order(6)
    @BindView(R.id.city_list)
    public AppCompatSpinner citiesSpinner;

    /**
     * Carries no validation rules, so it plays no part in validate().
     */
    @BindView(R.id.country_list)
    public AppCompatSpinner countrysSpinner;

    @Order(7)
    @Select
    @BindView(R.id.district_list)
    public AppCompatSpinner districtsSpinner;

    /**
     * Checked second, with the same rules as about: not blank, then at least 10 characters.
     */
    @NotEmpty(trim = true, messageResId = R.string.not_empty_msg, sequence = 1)
    @Length(min = 10, messageResId = R.string.must_be_at_least_10_characters, sequence = 3)
    @Order(2)
    @BindView(R.id.address_layout)
    public TextInputLayout address;

    @BindView(R.id.image)
    public CircleImageView image;

    /**
     * Holds the request subscriptions and the loaded city list. It is replaced on every
     * onCreateView and disposed in onDestroy.
     */
    public BasicsPresenter presenter;

    /**
     * The host activity, set only when it implements FeesView and cleared in onDestroy.
     */
    public FeesView listener;

    public Validator validator;

    /**
     * Stays empty until a picked image resolves to a path.
     */
    public String imagePath = "";

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_add_school_basics, container, false);

        ButterKnife.bind(this, rootView);

        // The validator reads the annotated fields of this fragment, so it has to be built after
        // bind has filled them.
        validator = new Validator(this);
        validator.setValidationMode(Validator.Mode.IMMEDIATE);
        // Lets the validator read text from a TextInputLayout rather than from a bare text view.
        validator.registerAdapter(TextInputLayout.class, new TextInputLayoutAdapter());
        validator.setValidationListener(new BasicsValidationListener(this));
        if (presenter != null)
            presenter.dispose(); // the view is made anew: the earlier view's requests end
        presenter = new BasicsPresenter(this, new ApiService());
        // The host is told to show its empty state before each load starts.
        listener.showEmpty();
        // CitiesCallback gets the presenter, and the city selection handler below reads
        // presenter.cities. That list must therefore line up with the spinner items after the
        // first.
        presenter.subscribe(presenter.apiService.getCities(1), new CitiesCallback(presenter));
        citiesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // the first item has no city behind it
                if (position > 0) {
                    listener.showEmpty();
                    // Spinner positions are one ahead of the list. For example, position 3 maps to
                    // cities.get(2), and that city's id is sent to the district request.
                    presenter.subscribe(presenter.apiService.getDistricts(presenter.cities.get(position - 1).getId()),
                            new DistrictsCallback(presenter));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FeesView)
            listener = (FeesView) context;
    }

    @OnClick(R.id.next_btn)
    public void next() {
        // Runs every rule in @Order order. The pass or fail result reaches the listener set in
        // onCreateView.
        validator.validate();
    }

    @OnClick(R.id.add_photo)
    public void addPhotoClick() {
        // This opens the same image picker as addPhotoClick, so both views lead to
        // onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 200);
    }

    @OnClick(R.id.image)
    public void imageClick() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 200);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The image is loaded only when the pick succeeded and a context is still attached. Any
        // other outcome shows a warning toast, provided a context exists.
        if (resultCode == Activity.RESULT_OK & getContext() != null) {
            try {
                Uri uri = data.getData();
                Bitmap bitmap;
                // try-with-resources closes the stream once the bitmap is decoded. A failure while
                // closing lands in the IOException branch.
                try (InputStream stream = getContext().getContentResolver().openInputStream(uri)) {
                    bitmap = BitmapFactory.decodeStream(stream);
                }
                image.setImageBitmap(bitmap);
                // The path is resolved from the same uri and stored for whatever code reads
                // imagePath.
                imagePath = UriPathResolver.getPath(getContext(), uri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // openInputStream throws this when the uri cannot be opened. The user gets an
                // error toast, and imagePath keeps its earlier value.
                ToastUtils.showError(getContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT, true).show();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else if (getContext() != null)
            ToastUtils.showWarning(getContext(), R.string.you_havent_picked_image, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the presenter's pending requests, so callbacks no longer reach this fragment.
        presenter.dispose();
        listener = null;
    }
}
