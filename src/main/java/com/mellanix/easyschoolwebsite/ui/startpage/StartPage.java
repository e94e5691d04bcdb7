/*
 * Drives the app's start screen: language switching, email sign-in and sign-up navigation,
 * Facebook and Google social login, and opening school or nursery profiles from incoming links.
 * onCreate builds a StartPagePresenter, which supplies the Facebook permissions, callback manager,
 * Facebook callback and Google request code that the login buttons and onActivityResult read back,
 * so onCreate has to run before any result arrives. Social login results come back through
 * onActivityResult and end in presenter.socialLogin, and onDestroy detaches the presenter.
 */
package com.mellanix.easyschoolwebsite.ui.startpage;

import android.accounts.Account;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.ui.adapters.TeacherFavClickListener;

import app.viewmodels.EmptyViewModel;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.app.ApplicationClass;
import com.mellanix.easyschoolwebsite.ui.nurserydetails.NurseryDetails;
import com.mellanix.easyschoolwebsite.ui.schooldetails.SchoolDetails;
import com.mellanix.easyschoolwebsite.ui.signin.SignIn;
import com.mellanix.easyschoolwebsite.ui.signup.SignUp;
import com.mellanix.easyschoolwebsite.utilities.ProgressBar;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.firebase.analytics.FirebaseAnalytics;

import repository.DataRepository;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.FacebookSdk;

import java.util.Objects;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import com.google.android.gms.auth.api.Auth;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;

import startpage.StartPagePresenter;
import startpage.StartPageView;

import util.ActivityUtils;

import com.google.android.gms.tasks.Task;

import timber.log.Timber;

import toast.ToastUtils;

public class StartPage extends AppCompatActivity implements StartPageView
{
  /**
   * Created in onCreate from getSignInOptions; stays null if the activity finishes early on the
   * EXIT extra.
   */
  public GoogleSignInClient signInClient;

  /**
   * Shows the message as a short error toast; onActivityResult uses it to report Google sign-in
   * failures.
   */
  public void showToast(final String message)
  {
    ToastUtils.error(this, message, Toast.LENGTH_SHORT).show();
  }


  /**
   * Wired to the view with id ar by StartPage_ViewBinding. Stores Arabic as the locale on the
   * application context, then hands this activity to ActivityUtils.restart.
   */
  @OnClick
  public void setLangAR(){
    ApplicationClass.localeManager.setLocale(ApplicationClass.getAppContext(), "ar");
    ActivityUtils.restart(this);
  }

  /**
   * Same steps as setLangAR but with English, wired to the view with id en.
   */
  @OnClick
  public void setLangEN(){
    ApplicationClass.localeManager.setLocale(ApplicationClass.getAppContext(), "en");
    ActivityUtils.restart(this);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Facebook uses a block of request codes starting at this offset; the check below forwards
    // codes from the offset up to offset + 99, so an offset of 1000 would accept 1000 through
    // 1099.
    int requestCodeOffset = FacebookSdk.getCallbackRequestCodeOffset();
    // Request codes in this range belong to the Facebook callback manager
    if (requestCode >= requestCodeOffset && requestCode < requestCodeOffset + 100) {
      presenter.callbackManager.onActivityResult(requestCode, resultCode, data);
    }
    // Google results are recognised by the request code the presenter defines; the status is read
    // first through the Auth API, and the account is only extracted when that status reports
    // success.
    if (requestCode == presenter.googleSignInRequestCode) {
      GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
      if (result.getStatus().isSuccess()) {
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        try {
          // getResult throws ApiException when the task failed; that case is only logged, so the
          // user gets no toast on this path.
          GoogleSignInAccount account = task.getResult(ApiException.class);
          Uri photoUrl = account.getPhotoUrl();
          // A Google account may have no profile photo; then null is passed as the photo argument
          // instead of calling toString on a null Uri.
          if (photoUrl != null) {
            presenter.socialLogin(account.getEmail(), account.getDisplayName(), photoUrl.toString(), account.getId(), "google");
          } else {
            presenter.socialLogin(account.getEmail(), account.getDisplayName(), null, account.getId(), "google");
          }
        } catch (ApiException e) {
          Timber.tag("google-error").e(e);
        }
      } else {
        // On failure the status message is shown when present; a null or empty message falls back
        // to the fixed text Login failed.
        String message = result.getStatus().getStatusMessage();
        if (message == null || message.isEmpty()) {
          ((StartPage) presenter.view).showToast("Login failed");
        } else {
          ((StartPage) presenter.view).showToast(message);
        }
      }
    }
  }

  /**
   * Created in onCreate; stays null if the EXIT extra finished the activity first, which is why
   * onDestroy checks it.
   */
  public StartPagePresenter presenter;

  /**
   * Looked up from the layout in onCreate and hidden again in onDestroy.
   */
  public ProgressBar progressBar;

  @Override
  public void onCreate(final Bundle icepick) {
    super.onCreate(icepick);
    setContentView(R.layout.activity_start_page);
    ButterKnife.bind(this, getWindow().getDecorView());
    // ButterKnife binding happens before this check, but the EXIT extra lets a caller close the
    // activity at once without creating the presenter or any login setup.
    if (getIntent().getBooleanExtra("EXIT",false)){
      finish();
      return;
    }
    progressBar = findViewById(R.id.progress_bar);
    presenter = new StartPagePresenter(this, new EmptyViewModel().getApi(), new DataRepository());

    // Tags analytics with the stored user's id, name and email read through the presenter, so the
    // presenter must be created first.
    FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
    String userId = presenter.userData.getUserId();
    analytics.setUserId(userId);
    analytics.setUserProperty("name", presenter.userData.getUserName());
    analytics.setUserProperty("email", presenter.userData.getUserEmail());

    final LoginButton loginButton = (LoginButton) findViewById(R.id.login_button);

    // The Facebook button uses the presenter's permission list and reports to the same callback
    // manager that onActivityResult forwards Facebook results to.
    loginButton.setPermissions(presenter.permissions);
    loginButton.registerCallback(presenter.callbackManager, presenter.facebookCallback);

    // The Google client requests the email on top of the default sign-in data; the wide button's
    // click is handled by a TeacherFavClickListener given this activity.
    signInClient = GoogleSignIn.getClient(this, getSignInOptions());
    ((SignInButton)findViewById(R.id.sign_in_button)).setSize(SignInButton.SIZE_WIDE);
    findViewById(R.id.sign_in_button).setOnClickListener(new TeacherFavClickListener(this));

    // Only links longer than 45 characters are examined, and their first 45 characters are
    // compared with the school and nursery profile prefixes for both language paths. The last path
    // segment is passed on as slug_en, so a school profile link ending in some-school opens
    // SchoolDetails with slug_en some-school and school true, while nursery links open
    // NurseryDetails with school false. Any other link leaves the start page showing.
    final Uri uri = this.getIntent().getData();
    if (uri != null && uri.toString().length() > 45) {
      final String shareUrl = uri.toString().substring(0, 45);
      if ("https://www.academy.example/en/schoolProfile/".equals(shareUrl) || "https://www.academy.example/ar/schoolProfile/".equals(shareUrl)) {
        final String slug = uri.getLastPathSegment();
        final Intent intent = new Intent(this, SchoolDetails.class);
        intent.putExtra("slug_en", slug);
        intent.putExtra("school", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
      } else if (shareUrl.equals("https://www.academy.example/ar/nurseryProfile") || shareUrl.equals("https://www.academy.example/en/nurseryProfile")) {
        final String slug = uri.getLastPathSegment();
        final Intent intent = new Intent(this, NurseryDetails.class);
        intent.putExtra("slug_en", slug);
        intent.putExtra("school", false);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
      }
    }
  }
  // Builds the Google sign-in options from the default ones
  private GoogleSignInOptions getSignInOptions(){
    GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
    return options;
  }
  /**
   * Both guards matter because presenter and progressBar stay null when onCreate returned early on
   * the EXIT extra.
   */
  @Override
  public void onDestroy() {
    if (presenter != null) {
      presenter.detachView();
    }
    if (progressBar != null) {
      progressBar.setVisibility(View.GONE);
    }
    super.onDestroy();
  }
  /**
   * Wired to the signin view by StartPage_ViewBinding; opens the SignIn activity on top of this
   * one.
   */
  @OnClick
  public void signIn()
  {
    startActivity(new Intent(this, SignIn.class));
  }
  /**
   * Wired to the signup view by StartPage_ViewBinding; opens the SignUp activity.
   */
  @OnClick
  public void signUp()
  {
    startActivity(new Intent(this, SignUp.class));
  }
}
