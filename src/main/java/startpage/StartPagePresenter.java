/*
 * Drives social sign-in from the start page. After a Facebook login, facebookCallback asks the
 * Graph API for the profile through GraphRequests, and CallbackDispatcher hands that profile to
 * socialLogin. socialLogin sends the profile with the stored messaging token. On success,
 * completeLogin saves the session and replaces the page with the main tabs. The Facebook SDK
 * delivers login results to facebookCallback only when the callback is registered with
 * callbackManager and that manager receives the activity results.
 */
package startpage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.data.model.auth.AuthResponse;
import com.mellanix.easyschoolwebsite.ui.maintabs.MainTabsActivity;
import com.mellanix.easyschoolwebsite.ui.startpage.StartPage;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import base.BasePresenter;
import callback.ResultCallback;
import login.LoginHandler;
import maps.callbacks.CallbackDispatcher;
import repository.DataRepository;
import timber.log.Timber;
import toast.ToastUtils;

/**
 * Social login from the start page: the Facebook or Google profile goes to user/social-login with
 * the stored messaging token; on success the session is saved and the main tabs replace the page.
 */
public class StartPagePresenter extends BasePresenter implements LoginHandler {

    public StartPageView view;
    public app.api.ApiService authService;
    public DataRepository userData;
    /**
     * The Graph API returns the email field only when the email permission was granted.
     */
    public List<String> permissions = Arrays.asList("public_profile", "email");
    public CallbackManager callbackManager;
    public FacebookCallback<LoginResult> facebookCallback;
    /**
     * StartPage starts the Google sign-in intent with this code and reads its result under it.
     */
    public int googleSignInRequestCode = 200;

    public StartPagePresenter(StartPageView view, app.api.ApiService authService, DataRepository userData) {
        super(1);
        this.view = view;
        this.authService = authService;
        this.userData = userData;
        callbackManager = CallbackManager.Factory.create();
        facebookCallback = new FacebookCallback<LoginResult>() {
            /**
             * Asks the Graph API for the profile; CallbackDispatcher hands it to socialLogin.
             */
            @Override
            public void onSuccess(LoginResult result) {
                GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(),
                        new CallbackDispatcher(StartPagePresenter.this));
                Bundle parameters = new Bundle();
                // Without a fields parameter the Graph API returns only id and name, so the email
                // and the split name are requested here.
                parameters.putString("fields", "id,first_name,last_name,email");
                request.setParameters(parameters);
                // The request goes through GraphRequests rather than executeAsync, so a test can
                // replace the sender.
                GraphRequests.send(request);
            }

            @Override
            public void onCancel() {
                // A cancelled or failed Facebook login is only logged. The progress bar is not
                // shown until socialLogin, so nothing on screen needs resetting.
                Timber.d("facebook login cancelled");
            }

            @Override
            public void onError(FacebookException error) {
                Timber.e(error);
            }
        };
    }

    @Override
    public void socialLogin(final String email, String name, String image, String providerId, String provider) {
        // The view is cast to StartPage for its progress bar and for the activity calls in
        // completeLogin.
        final StartPage activity = (StartPage) view;
        activity.progressBar.setVisibility(View.VISIBLE);
        // The stored messaging token is sent with the login. It is the empty string when none has
        // been saved.
        request(authService.socialLogin(email, name, image, providerId, provider, userData.getDeviceToken()),
                new ResultCallback<AuthResponse>() {
                    @Override
                    public void onSuccess(AuthResponse data) {
                        activity.progressBar.setVisibility(View.GONE);
                        // The email passed on comes from the social profile, not from the reply.
                        completeLogin(email, data);
                    }

                    @Override
                    public void onError(String message) {
                        activity.progressBar.setVisibility(View.GONE);
                        // The progress bar is hidden on both outcomes before the result is
                        // handled.
                        view.showToast(message);
                    }
                });
    }

    /**
     * Saves the session as the sign-in screen does, then replaces the start page with the main tabs.
     */
    public void completeLogin(String email, AuthResponse data) {
        if (email != null && !email.isEmpty()) {
            // getSavedEmails returns a copy, so the add changes nothing until setSavedEmails
            // writes it back. Because the value is a set, an email that is already saved is kept
            // only once.
            Set<String> emails = userData.getSavedEmails();
            emails.add(email);
            userData.setSavedEmails(emails);
        }
        userData.setName(data.getName());
        // Name and token are always overwritten. The email is only overwritten when the reply has
        // a non-empty one, and the image only when it is non-null, so the earlier stored values
        // stay otherwise.
        if (data.getEmail() != null && !data.getEmail().isEmpty()) {
            userData.setEmail(data.getEmail());
        }
        if (data.getImage() != null) {
            userData.setImage(data.getImage());
        }
        // This session token is what sendToken checks before it sends a new messaging token to the
        // backend.
        userData.setToken(data.getToken());
        userData.setNotificationId(data.getNotificationId());
        userData.setUserId(String.valueOf(data.getId()));
        // Seen and muted items start empty for the new session.
        userData.setSeenItems(new HashSet<String>());
        userData.setMutedItems(new HashSet<String>());
        StartPage activity = (StartPage) view;
        ToastUtils.success(activity, activity.getString(R.string.welcome_user), Toast.LENGTH_SHORT).show();
        activity.startActivity(new Intent(activity, MainTabsActivity.class));
        // The start page finishes once the main tabs start, so Back from the tabs does not return
        // to it.
        activity.finish();
    }
}
