/*
 * Runs the registration screen. ButterKnife binds its views, which must already be bound when
 * super.onCreate returns because onCreate touches termCheck straight afterwards. The sign-up
 * button only triggers the Saripaar validator. The outcome goes to SignUpValidationListener, which
 * works with the presenter, while SignUpRuleAction handles each view that passes. A profile
 * picture can be chosen with the gallery picker; onActivityResult shows it and stores its file
 * path on the presenter for the upload. Registration errors are shown as a toast and logged to
 * Firebase Analytics.
 */
package com.mellanix.easyschoolwebsite.ui.signup;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;

import api.ApiService;

import com.mellanix.easyschoolwebsite.ui.base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.adapters.TextInputLayoutAdapter;
import com.mellanix.easyschoolwebsite.ui.startpage.StartPage;
import com.mellanix.easyschoolwebsite.utilities.ProgressBar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Checked;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Pattern;
import com.mobsandgeeks.saripaar.annotation.Select;

import repository.DataRepository;

import de.hdodenhof.circleimageview.CircleImageView;

import timber.log.Timber;

import app.privacy.PrivacyFragment;

import app.viewmodels.EmptyViewModel;

import app.signup.SignUpPresenter;
import app.signup.SignUpRuleAction;
import app.signup.SignUpValidationListener;
import signup.SignUpView;

import app.terms.TermsFragment;

import toast.ToastUtils;

import diagnostics.UriPathResolver;

public class SignUp extends BaseActivity implements SignUpView {
    public static final int DEFAULT_VALUE = 0;
    @BindView(R.id.name_layout) @NotEmpty(messageResId = R.string.not_empty_msg, sequence = 1, trim = true) @Length(min = 3, max = 30, sequence = 2, messageResId = R.string.name_length_valdation) @Order(1) public TextInputLayout name;
    @BindView(R.id.email_layout) @NotEmpty(messageResId = R.string.not_empty_msg, sequence = 1, trim = true) @Pattern(regex = "^[\\w!#$%&'*+/=?`{|}~^-]+(?:\\.[\\w!#$%&'*+/=?`{|}~^-]+)*@(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,6}$", messageResId = R.string.email_field_validation, sequence = 2) @Order(2) public TextInputLayout email;
    @Select @BindView(R.id.country_list) @Order(3) public AppCompatSpinner countriesSpinner;
    @BindView(R.id.city_list) @Order(4) @Select public AppCompatSpinner citySpinner;
    @BindView(R.id.codes_spinner) @Order(5) @Select public AppCompatSpinner phoneCodes;
    /**
     * The rules run as NotEmpty, then digits only, then length 9–15: "12-345" fails the digits
     * rule before length is checked, and "12345678" passes that rule but fails the length rule.
     */
    @BindView(R.id.phone_layout) @NotEmpty(messageResId = R.string.not_empty_msg, sequence = 1, trim = true) @Pattern(regex = "\\d+", messageResId = R.string.phone_must_be_numbers_msg, sequence = 2) @Length(min = 9, max = 15, sequence = 3, messageResId = R.string.phone_length_msg) @Order(6) public TextInputLayout phone;
    @BindView(R.id.password_layout) @NotEmpty(sequence = 1, messageResId = R.string.password_field_validation, trim = true) @Password(messageResId = R.string.password_field_validation, sequence = 3) @Length(min = 6, max = 20, sequence = 2, messageResId = R.string.password_leanth) @Order(7) public TextInputLayout psd;
    /**
     * After the not-empty check, the text must equal the psd field's text.
     */
    @BindView(R.id.conf_password_layout) @ConfirmPassword(messageResId = R.string.confirm_pass_validation, sequence = 2) @NotEmpty(messageResId = R.string.not_empty_msg, sequence = 1, trim = true) @Order(8) public TextInputLayout confirm_psd;
    /**
     * The terms box must be ticked; the newsletter box below carries no rule and is optional.
     */
    @BindView(R.id.terms_check) @Checked @Order(9) public AppCompatCheckBox termCheck;
    @BindView(R.id.newsletter_check) public AppCompatCheckBox news_Letter;
    @BindView(R.id.image_photo) public CircleImageView userImage;
    @BindView(R.id.progress_bar) public ProgressBar progressBar;

    public SignUpPresenter presenter;
    public Validator validator;
    /**
     * Used both to start the picker and to recognise its result in onActivityResult.
     */
    public int imagePickRequestCode = 2;
    public FirebaseAnalytics analytics;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the terms box unticked, so the @Checked rule fails until the user ticks it.
        termCheck.setChecked(false);
        analytics = FirebaseAnalytics.getInstance(this);
        validator = new Validator(this);
        validator.setValidationMode(Validator.Mode.IMMEDIATE);
        validator.registerAdapter(TextInputLayout.class, new TextInputLayoutAdapter());
        // The action runs for each view whose rules all pass.
        validator.setViewValidatedAction(SignUpRuleAction.INSTANCE);
        validator.setValidationListener(new SignUpValidationListener(this));
        presenter = new SignUpPresenter(this, new EmptyViewModel().getApi(), new ApiService(), new DataRepository());
    }

    @Override public int getLayoutResId() {
        return R.layout.activity_sign_up;
    }

    /**
     * The countries are loaded by the presenter when it is created.
     */
    @Override public void loadData() {
    }

    /**
     * After the base class handles back, the start page is opened and this activity finished, so
     * back leads there.
     */
    @Override public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, StartPage.class));
        finish();
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing intent leaves both the shown image and presenter.imagePath
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == imagePickRequestCode && data != null) {
            Uri imageUri = data.getData();
            ((SignUp) presenter.view).userImage.setImageURI(imageUri);
            try {
                // If the path cannot be resolved, the error is logged and imagePath keeps its
                // earlier value.
                presenter.imagePath = UriPathResolver.getPath(this, imageUri);
            } catch (Exception e) {
                Timber.tag("image_path").e(e);
            }
        }
    }

    @Override public void onDestroy() {
        presenter.onDestroy();
        progressBar.setVisibility(View.GONE);
        super.onDestroy();
    }

    @OnClick public void signUpClick() {
        validator.validate();
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Logs an "AndroidRegister" event with value "failed" and the error text as "msg".
     */
    public void showRegisterError(String error) {
        ToastUtils.makeText(this, error, Toast.LENGTH_SHORT).show();
        Bundle params = new Bundle();
        params.putString("value", "failed");
        params.putString("msg", error);
        analytics.logEvent("AndroidRegister", params);
    }

    @OnClick public void showTerms() {
        TermsFragment termsFragment = new TermsFragment();
        // The tag names the dialog in the fragment manager.
        termsFragment.show(getSupportFragmentManager(), "terms");
    }

    @OnClick public void showPrivacy() {
        PrivacyFragment privacyFragment = new PrivacyFragment();
        privacyFragment.show(getSupportFragmentManager(), "privacy");
    }

    @OnClick
    public void selectImage() {
        // Picks from images on shared storage; the chosen item's URI comes back in
        // onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, imagePickRequestCode);
    }
}
