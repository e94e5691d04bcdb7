/*
 * Drives sign-in for the SignIn activity through email and password, social credentials, and a
 * Facebook flow. Each login path sends the stored device token with its request. Every successful
 * path ends in completeLogin, which writes the session to the DataRepository and switches to the
 * main tabs. registerNotificationToken refreshes the device token asynchronously. The Facebook
 * callback fetches the user's profile through a Graph request whose response goes to
 * MultiCallback.
 */
package app.signin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.data.model.auth.AuthResponse;
import com.mellanix.easyschoolwebsite.ui.maintabs.MainTabsActivity;
import com.mellanix.easyschoolwebsite.ui.signin.SignIn;
import com.facebook.FacebookException;
import com.google.firebase.messaging.FirebaseMessaging;

import app.api.ApiService;
import app.callbacks.MultiCallback;
import com.facebook.login.LoginResult;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.GraphRequest;
import base.BasePresenter;
import callback.ResultCallback;
import repository.DataRepository;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import login.LoginHost;
import signin.SignInView;
import startpage.GraphRequests;
import timber.log.Timber;
import toast.ToastUtils;

/** Creates/handles logic for sign in.
 *
 */
public class SignInPresenter extends BasePresenter implements LoginHost {

    public SignInView view;
    /**
     * Used by SignInActionListener as the request code for the Google sign-in activity result.
     */
    public int requestCode = 200;
    /**
     * Copied from requestCode once at construction, so later changes to requestCode do not reach
     * this field.
     */
    public int googleSignInRequestCode = requestCode;
    public List<String> facebookPermissions = Collections.singletonList("public_profile,email,user_birthday");
    public CallbackManager callbackManager;
    public FacebookCallback<LoginResult> loginCallback;
    public ApiService authService;
    public DataRepository sessionStore;
    /**
     * Starts as the token saved in the repository. registerNotificationToken may replace it later,
     * and the login requests send whatever value it holds when they are made.
     */
    public String deviceToken;

    public SignInPresenter(SignInView view, ApiService service, DataRepository sessionStore) {
        super(1);
        this.view = view;
        this.authService = service;
        this.sessionStore = sessionStore;
        callbackManager = CallbackManager.Factory.create();
        // The constructor of FacebookLoginCallback ignores its argument, so passing null has no
        // effect.
        loginCallback = new FacebookLoginCallback(null);
        deviceToken = ((DataRepository) sessionStore).getDeviceToken();
    }

    /**
     * The token is fetched asynchronously. A login sent right after this call, as
     * SignInValidationListener does, still carries the previous deviceToken.
     */
    public final void registerNotificationToken() {
        try {
            FirebaseMessaging.getInstance()
                    .getToken()
                    .addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<String>() {
                        @Override
                        public void onComplete(com.google.android.gms.tasks.Task<String> task) {
                            // A successful non-null token is both kept in memory and saved. A null
                            // result falls back to the saved token, and a failure only logs and
                            // leaves deviceToken unchanged.
                            if (task.isSuccessful()) {
                                deviceToken = task.getResult();
                                if (deviceToken != null) {
                                    sessionStore.setDeviceToken(deviceToken);
                                    Timber.tag("NotificationToken").d("Notification token received");
                                } else {
                                    deviceToken = sessionStore.getDeviceToken();
                                }
                            } else {
                                Timber.tag("NotificationToken").e(task.getException(), "getInstanceId failed");
                            }
                        }
                    });
        } catch (Exception e) {
            // Exceptions thrown while starting the token request are logged and not rethrown, so
            // login can continue with the existing token.
            Timber.tag("NotificationToken").e(e, "getInstanceId failed");
        }
    }

    /**
     * Shows progress, then sends the social-login request with the current deviceToken. The result
     * is handled the same way as LoginCallback: completeLogin on success, an error toast on
     * failure.
     */
    public final void loginWithCredentials(final String email,
                              String oauthProviderToken,
                              String firstName,
                              String lastName,
                              String avatarUrl
    ) {
        ((SignIn) view).progressBar.setVisibility(View.VISIBLE);
        request(authService.socialLogin(
                email,
                oauthProviderToken,
                firstName,
                lastName,
                avatarUrl,
                deviceToken
                ),
                new ResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        AuthResponse mData = (AuthResponse) data;
                        ((SignIn) view).hideProgress();
                        completeLogin(SignInPresenter.this, email, mData);
                    }

                    @Override
                    public void onError(String e) {
                        ((SignIn) view).hideProgress();
                        SignIn activity = (SignIn) view;
                        ToastUtils.error(activity, e, Toast.LENGTH_SHORT).show();
                    }
                }
        );
    }

    /**
     * Shows the progress overlay of the sign-in screen.
     */
    public void showProgress() {
        ((SignIn) view).progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Writes the signed-in session to the repository, then opens MainTabsActivity and finishes the
     * sign-in screen. The view must be a SignIn activity, since it is cast to start the next
     * screen.
     */
    public static void completeLogin(SignInPresenter signIn,
                                      String email,
                                      AuthResponse mData) {
        signIn.sessionStore.getSavedEmails();
        Set<String> emails = signIn.sessionStore.getSavedEmails();
        // Only a new address triggers a write, so the saved-email set stays free of duplicates.
        if (!emails.contains(email)) {
            emails.add(email);
            signIn.sessionStore.setSavedEmails(emails);
        }
        // One empty set instance is passed for both the seen and the muted items, so each login
        // starts with both cleared.
        Set<String> empty = new HashSet<>();
        signIn.sessionStore.setName(mData.getName());
        // The email and image are overwritten only when the response provides them. The name,
        // token, notification id and user id are always replaced, even if they are null.
        if (mData.getEmail() != null &&
                !mData.getEmail().isEmpty()) {
            signIn.sessionStore.setEmail(mData.getEmail());
        }
        if (mData.getImage() != null) {
            signIn.sessionStore.setImage(mData.getImage());
        }
        signIn.sessionStore.setToken(mData.getToken());
        signIn.sessionStore.setNotificationId(mData.getNotificationId());
        // The numeric id is stored as a string, for example 42 becomes "42".
        signIn.sessionStore.setUserId(String.valueOf(mData.getId()));
        signIn.sessionStore.setSeenItems(empty);
        signIn.sessionStore.setMutedItems(empty);
        SignIn activity = (SignIn) signIn.view;
        ToastUtils.success(activity, activity.getResources().getString(R.string.welcome_user), Toast.LENGTH_SHORT).show();
        activity.startActivity(new Intent(activity, MainTabsActivity.class));
        // Finishing the activity keeps Back from returning to the sign-in screen after login.
        activity.finish();
    }

    /**
     * Facebook login callback that turns a successful login into a Graph "me" request for the
     * user's profile. Cancellation and errors are only logged and leave the UI unchanged.
     */
    public class FacebookLoginCallback implements FacebookCallback {

        public FacebookLoginCallback(LoginCallback loginCallback) {
        }

        @Override
        public void onSuccess(Object result) {
            Timber.d("success");
            SignInPresenter signInPresenter = SignInPresenter.this;
            // Reads the SDK's current access token rather than the result argument, so it relies
            // on the SDK having stored the token before this call.
            com.facebook.AccessToken accessToken = com.facebook.AccessToken.getCurrentAccessToken();
            MultiCallback graphCallback = new MultiCallback(signInPresenter);
            GraphRequest graphRequest = GraphRequest.newMeRequest(accessToken, graphCallback);
            Bundle bundle = new Bundle();
            // The fields parameter limits the Graph response to these profile values, which
            // MultiCallback then receives along with this presenter.
            bundle.putString("fields", "id,first_name,last_name,email,birthday");
            graphRequest.setParameters(bundle);
            GraphRequests.send(graphRequest);
        }

        @Override
        public void onCancel() {
            Timber.d("cancel");
        }

        @Override
        public void onError(FacebookException error) {
            Timber.e(error);
        }
    }
}
