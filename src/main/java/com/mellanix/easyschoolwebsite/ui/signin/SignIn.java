/*
 * Runs the sign-in screen, which offers email and password, Facebook and Google sign-in. onCreate
 * builds the presenter first, because the later wiring reads its public fields: Facebook
 * permissions, callback manager, login callback and session store. It then hands each click and
 * key event to a small listener object that carries this activity and an integer code. Results
 * from the Facebook and Google flows come back through onActivityResult, which passes them to the
 * presenter's callback manager or turns the Google account into a presenter.loginWithCredentials
 * call.
 */
package com.mellanix.easyschoolwebsite.ui.signin;

import android.accounts.Account;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.adapters.TextInputLayoutAdapter;
import com.mellanix.easyschoolwebsite.utilities.ProgressBar;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Pattern;

import com.mellanix.easyschoolwebsite.ui.base.BaseActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import repository.DataRepository;

import java.util.ArrayList;
import java.util.Objects;

import timber.log.Timber;

import app.viewmodels.EmptyViewModel;

import com.facebook.FacebookSdk;

import app.signin.SignInActionListener;
import app.signin.SignInKeyListener;
import app.signin.SignInNavListener;
import app.signin.SignInPresenter;
import app.signin.SignInValidationListener;
import signin.SignInView;

import com.google.android.gms.tasks.Task;

public class SignIn extends BaseActivity implements SignInView {
  public static final int DEFAULT_VALUE = 0;
  @NotEmpty(messageResId = R.string.not_empty_msg, sequence = 1, trim = true)
  @Order(1)
  @Pattern(regex = "^[\\w!#$%&'*+/=?`{|}~^-]+(?:\\.[\\w!#$%&'*+/=?`{|}~^-]+)*@(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,6}$", messageResId = R.string.email_field_validation, sequence = 2)
  public AutoCompleteTextView email;
  @Password(messageResId = R.string.password_field_validation, sequence = 1)
  @Length(min = 6, max = 20, sequence = 2, messageResId = R.string.password_leanth)
  @Order(2)
  public TextInputEditText password;
  public SignInPresenter presenter;
  public GoogleSignInClient googleSignInHelper;
  public Validator validator;
  public ProgressBar progressBar;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must run before anything below, since the Facebook button, the saved-email list and
    // onActivityResult all read fields of the presenter.
    presenter = new SignInPresenter(this, new EmptyViewModel().getApi(), new DataRepository());
    password = (TextInputEditText) findViewById(R.id.psd);
    progressBar = (ProgressBar) findViewById(R.id.progress_bar);
    email = (AutoCompleteTextView) findViewById(R.id.email);
    AppCompatButton sign_in = (AppCompatButton) findViewById(R.id.signinbtn);
    AppCompatTextView createNow = (AppCompatTextView) findViewById(R.id.create_now);
    AppCompatTextView forget_pass_txt = (AppCompatTextView) findViewById(R.id.forget_psd);
    validator = new Validator(this);
    // In IMMEDIATE mode validation stops at the first failing rule, so only one error is reported
    // at a time.
    validator.setValidationMode(Validator.Mode.IMMEDIATE);
    validator.registerAdapter(TextInputLayout.class, new TextInputLayoutAdapter());
    // Success or failure of validator.validate() is delivered to this listener, not returned to
    // the caller.
    validator.setValidationListener(new SignInValidationListener(this));

    LoginButton loginButton = (LoginButton) findViewById(R.id.login_button);
    loginButton.setPermissions(presenter.facebookPermissions);
    loginButton.registerCallback(presenter.callbackManager, presenter.loginCallback);

    // Copy of the default sign-in options with one more requested scope
    GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
    googleSignInHelper = GoogleSignIn.getClient(this, signInOptions);
    SignInButton signInButton = (SignInButton) findViewById(R.id.sign_in_button);
    signInButton.setSize(SignInButton.SIZE_WIDE);
    // The integer code tells the shared SignInActionListener which view fired: 2 for the Google
    // button, 0 for the sign-in button, 1 for the email field.
    findViewById(R.id.sign_in_button).setOnClickListener(new SignInActionListener(this, 2));

    createNow.setOnClickListener(new SignInNavListener(this, 0));
    sign_in.setOnClickListener(new SignInActionListener(this, 0));
    forget_pass_txt.setOnClickListener(new SignInNavListener(this, 1));
    ArrayList<String> users = new ArrayList<>();
    // A null result leaves the suggestion list empty instead of throwing in addAll.
    if (presenter.sessionStore.getSavedEmails() != null) {
      users.addAll(presenter.sessionStore.getSavedEmails());
    }
    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this,
        android.R.layout.simple_list_item_1, users);
    email.setAdapter(arrayAdapter);
    email.setOnClickListener(new SignInActionListener(this, 1));

    password.setOnKeyListener(new SignInKeyListener(this));

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Facebook SDK request codes lie in a range of 100 above its offset
    int offset = FacebookSdk.getCallbackRequestCodeOffset();
    // With an offset of 1000, request codes 1000 through 1099 go to Facebook and any other code
    // falls through to the Google check.
    boolean facebookRequest = requestCode >= offset && requestCode < offset + 100;
    if (facebookRequest) {
      presenter.callbackManager.onActivityResult(requestCode, resultCode, data);
    }
    // A cancelled or failed Google activity (result not OK) is ignored, and no progress is shown.
    if (requestCode == presenter.googleSignInRequestCode && resultCode == RESULT_OK) {
      Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
      try {
        // getResult throws ApiException when the sign-in failed; the catch only logs it, so the
        // progress indicator is never shown for that case.
        GoogleSignInAccount account = task.getResult(ApiException.class);
        presenter.showProgress();
        Uri photoUrl = account.getPhotoUrl();
        // The photo is optional, so a missing URL is passed to the presenter as null instead of
        // calling toString on it.
        if (photoUrl != null) {
          presenter.loginWithCredentials(account.getEmail(), account.getDisplayName(), photoUrl.toString(), account.getId(), "google");
        } else {
          presenter.loginWithCredentials(account.getEmail(), account.getDisplayName(), null, account.getId(), "google");
        }
      } catch (ApiException e) {
        Timber.e(e);
      }
    }
  }

  @Override
  public void onDestroy() {
    // The presenter is torn down and the progress bar hidden before the base class destroys the
    // activity.
    presenter.onDestroy();
    progressBar.setVisibility(View.GONE);
    super.onDestroy();
  }

  @Override
  public int getLayoutResId() {
    return R.layout.activity_sign_in;
  }

  /**
   * Nothing is loaded from the network when the screen opens.
   */
  @Override
  public void loadData() {
  }

  @Override
  public void hideProgress() {
    progressBar.setVisibility(View.GONE);
  }
}
