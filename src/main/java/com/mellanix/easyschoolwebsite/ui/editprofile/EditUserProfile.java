/*
 * A bottom sheet for editing the user's profile: the text fields, type spinner and photo are
 * prefilled from the arguments, and the done button starts validation. A Saripaar validator checks
 * the annotated fields in @Order order, runs each field's rules in sequence order and reports to a
 * ProfileValidationListener. The school-name field gets suggestions through a debounced text
 * watcher, an item click listener and a Handler callback, all built around this fragment. Creating
 * the view also shows the progress bar and requests the countries through the presenter with a
 * CountriesCallback. The presenter holds the district, city and country ids and the phone code
 * taken from the arguments.
 */
package com.mellanix.easyschoolwebsite.ui.editprofile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;

import app.profile.ProfileInteraction;
import app.ui.adapters.SchoolNamesAdapter;
import app.ui.listener.MultiHandlerCallback;
import app.ui.listener.MultiItemClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.data.ProfileDataSource;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.adapters.TextInputLayoutAdapter;
import com.mellanix.easyschoolwebsite.utilities.ProgressBar;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.mobsandgeeks.saripaar.annotation.Pattern;
import com.mobsandgeeks.saripaar.annotation.Select;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.hdodenhof.circleimageview.CircleImageView;

import diagnostics.UriPathResolver;

import editprofile.CountriesCallback;
import editprofile.DebouncedTextWatcher;
import editprofile.EditProfilePresenter;
import editprofile.EditProfileView;
import editprofile.PlaceholderSpinnerAdapter;
import editprofile.ProfileValidationListener;

import school.api.SchoolApiImpl;

import api.ApiService;

import repository.DataRepository;

import java.util.ArrayList;
import java.util.List;

public class EditUserProfile extends BottomSheetDialogFragment implements EditProfileView {

    public static final int NO_VALUE = 0;

    /**
     * Checked empty-after-trim first, then length 3 to 30. For example "  " fails as empty and
     * "Al" fails on length.
     */
    @BindView(R.id.name)
    @Order(value = 1)
    @NotEmpty(trim = true, messageResId = R.string.not_empty_msg, sequence = 1)
    @Length(min = 3,max=30, sequence = 2, messageResId = R.string.name_length_valdation)
    public TextInputLayout name;

    @BindView(R.id.email)
    @Order(value = 2)
    @NotEmpty(trim = true, messageResId = R.string.not_empty_msg, sequence = 1)
    @Pattern(regex = "^[\\w!#$%&'*+/=?`{|}~^-]+(?:\\.[\\w!#$%&'*+/=?`{|}~^-]+)*@(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,6}$", sequence = 2, messageResId = R.string.email_field_validation)
    public TextInputLayout email;

    @BindView(R.id.school_name)
    @Order(value = 3)
    @NotEmpty(trim = true, messageResId = R.string.not_empty_msg, sequence = 1)
    public AutoCompleteTextView school_name;

    @BindView(R.id.codes_spinner)
    @Order(value = 4)
    @Select
    public AppCompatSpinner phoneCodes;

    /**
     * Rules run by sequence, not by annotation order: non-empty, then digits only, then length 11
     * to 15. For example "+2012" fails the digit rule, and "0123456789" passes it but fails on
     * length.
     */
    @BindView(R.id.phone)
    @Order(value = 5)
    @NotEmpty(trim = true, messageResId = R.string.not_empty_msg, sequence = 1)
    @Length(min = 11,max=15, sequence = 3, messageResId = R.string.phone_length_msg)
    @Pattern(regex = "\\d+", sequence = 2, messageResId = R.string.phone_must_be_numbers_msg)
    public TextInputLayout phone;

    @BindView(R.id.country_list)
    @Order(value = 6)
    @Select
    public AppCompatSpinner countriesSpinner;

    @BindView(R.id.city_list)
    @Order(value = 7)
    @Select
    public AppCompatSpinner citySpinner;

    @BindView(R.id.district_list)
    @Order(value = 8)
    @Select
    public AppCompatSpinner districtSpinner;

    /**
     * Carries no validation rule, so leaving it on the placeholder does not block validation.
     */
    @BindView(R.id.type_list)
    public AppCompatSpinner typeSpinner;

    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;

    @BindView(R.id.user_photo)
    public CircleImageView photo;


    /**
     * Built in onCreateView with a MultiHandlerCallback around this fragment, so it runs on the
     * thread that creates the view.
     */
    public Handler handler;

    public SchoolNamesAdapter schoolAdapter;
    public List<String> typeOptions;

    public Validator validator;
    public EditProfilePresenter presenter;
    /**
     * Set only by the one-argument constructor; the no-argument constructor leaves it null.
     */
    public ProfileInteraction dataSource;

    public EditUserProfile() {
    }

    public EditUserProfile(ProfileInteraction dataSource) {
        this.dataSource = dataSource;
    }


    @OnClick(R.id.user_photo)
    public void userPhotoClick() {
        Intent pickImage = new Intent(Intent.ACTION_PICK);
        pickImage.setType("image/*");
        // The request code comes from the presenter and is checked again in onActivityResult.
        startActivityForResult(pickImage, presenter.pickImageRequestCode);
    }

    @OnClick(R.id.change_photo)
    public void changePhotoClick() {
        Intent pickImage = new Intent(Intent.ACTION_PICK);
        pickImage.setType("image/*");
        // Does the same as tapping the photo.
        startActivityForResult(pickImage, presenter.pickImageRequestCode);
    }

    @OnClick(R.id.close_btn)
    public void close_Btn() {
        dismiss();
    }

    @OnClick(value = R.id.done_btn)
    public void done_Btn() {
        // Only starts validation; the outcome goes to the ProfileValidationListener set in
        // onCreateView.
        validator.validate();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EditProfilePresenter profilePresenter = presenter;
        Context context = getContext();
        // On success the photo shows the picked URI directly and the presenter's imagePath is
        // replaced. Any other result shows a long toast and keeps the previous path.
        if (resultCode == Activity.RESULT_OK && requestCode == profilePresenter.pickImageRequestCode && data != null) {
            Uri imageUri = data.getData();
            ((EditUserProfile) profilePresenter.view).photo.setImageURI(imageUri);
            profilePresenter.imagePath = UriPathResolver.getPath(context, imageUri);
        } else {
            Toast.makeText(((EditUserProfile) profilePresenter.view).getActivity(), R.string.no_image_picked, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stays 0, the placeholder slot, unless the "type" argument matches a known type.
        int typePosition = 0;
        View view = inflater.inflate(R.layout.fragment_edit_user_profile, container, false);
        ButterKnife.bind(this, view);

        validator = new Validator(this);
        // TextInputLayout is not a view Saripaar can read by itself, so this adapter supplies its
        // text. It is registered before any call to validate.
        validator.registerAdapter(TextInputLayout.class, new TextInputLayoutAdapter());
        validator.setValidationListener(new ProfileValidationListener(this));

        schoolAdapter = new SchoolNamesAdapter(getContext(),android.R.layout.simple_dropdown_item_1line);
        school_name.setAdapter(schoolAdapter);
        school_name.setOnItemClickListener(new MultiItemClickListener(this));
        school_name.addTextChangedListener(new DebouncedTextWatcher(this));
        handler = new Handler(new MultiHandlerCallback(this));
        // Index 0 holds the placeholder label, followed by student, parent and teacher at 1, 2 and
        // 3. The switch below depends on these positions.
        typeOptions = new ArrayList<>();
        typeOptions.add(getString(R.string.type));
        typeOptions.add(getString(R.string.student));
        typeOptions.add(getString(R.string.parent));
        typeOptions.add(getString(R.string.teacher));

        PlaceholderSpinnerAdapter adapter = new PlaceholderSpinnerAdapter(this, getActivity(), android.R.layout.simple_spinner_item, typeOptions);
        typeSpinner.setAdapter(adapter);
        // The presenter is created before the arguments are read, because the prefill steps reach
        // the views through presenter.view. getArguments must not return null.
        presenter = new EditProfilePresenter(this, new ProfileDataSource(), new ApiService(), new SchoolApiImpl(), new DataRepository());
        Bundle arguments = getArguments();

        ((EditUserProfile) presenter.view).name.getEditText().setText(arguments.getString("name"));
        ((EditUserProfile) presenter.view).email.getEditText().setText(arguments.getString("email"));
        ((EditUserProfile) presenter.view).phone.getEditText().setText(arguments.getString("phone"));
        ((EditUserProfile) presenter.view).school_name.setText(arguments.getString("school"));

        EditUserProfile profileView = (EditUserProfile) presenter.view;
        // Loads the current photo from the "image" argument without a fade.
        RequestCreator request = Picasso.get().load(arguments.getString("image"));
        request.noFade();
        request.into(profileView.photo, null);

        // Spinner positions follow the order of typeOptions
        String type = arguments.getString("type");
        // The match is case-sensitive. For example "parent" selects position 2, while "Parent", an
        // unknown value or a missing argument keeps position 0.
        if (type != null) {
            switch (type) {
                case "student":
                    typePosition = 1;
                    break;
                case "teacher":
                    typePosition = 3;
                    break;
                case "parent":
                    typePosition = 2;
                    break;
                default:
                    break;
            }
        }
        ((EditUserProfile) presenter.view).typeSpinner.setSelection(typePosition);

        // getInt returns 0 when a key is absent, so a missing "District", "city" or "country"
        // becomes id 0.
        presenter.districtId = arguments.getInt("District");
        presenter.cityId = arguments.getInt("city");
        presenter.countryId = arguments.getInt("country");
        presenter.phoneCode = arguments.getString("phone_code");
        // Starts empty; CountriesCallback receives the presenter that owns this list.
        presenter.countries = new ArrayList<>();
        ((EditUserProfile) presenter.view).showProgress();
        presenter.subscribe(presenter.locationRepository.getApi().getCountries(), new CountriesCallback(presenter));

        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached here, in onDestroy, not in onDetach as the logo sheet does.
        presenter.detachView();
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        // GONE also frees the space the bar took in the layout, unlike INVISIBLE.
        progressBar.setVisibility(View.GONE);
    }
}
