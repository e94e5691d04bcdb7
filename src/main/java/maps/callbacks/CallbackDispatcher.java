/*
 * Routes callbacks from Google Maps, bottom navigation, the Facebook Graph API and Play in-app
 * updates to the screens that own them, all through one class. Each constructor sets kind and
 * target from the type it receives. The map, navigation and Graph callbacks cast target without
 * checking kind, so an instance must be registered only for the callback that matches the
 * constructor that built it. Map taps record a point on a MapFragment, navigation picks move a
 * MainTabsActivity and report the screen to analytics, a Graph response becomes a social login,
 * and an update check may start an immediate update.
 */
package maps.callbacks;

import android.content.IntentSender;
import android.view.MenuItem;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.addinstitute.map.MapFragment;
import com.mellanix.easyschoolwebsite.ui.editinstitute.editfees.EditFeesFragment;
import com.mellanix.easyschoolwebsite.ui.maintabs.MainTabsActivity;
import com.mellanix.easyschoolwebsite.ui.splashscreen.SplashScreen;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import app.ui.adapters.FeesAdapter2;

import com.facebook.GraphRequest;

import login.LoginHandler;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * One object for many single-method callbacks; {@code kind} tells which target
 * and which branch a call works on.
 */
public final class CallbackDispatcher implements GoogleMap.OnMapClickListener, FeesAdapter2.FeeItemListener,
        BottomNavigationView.OnNavigationItemSelectedListener, GraphRequest.GraphJSONObjectCallback, OnSuccessListener<Object> {
    /**
     * Only the constructors set this: 0 for MapFragment, 2 for EditFeesFragment, 3 for
     * MainTabsActivity, 4 for SplashScreen and 6 for LoginHandler. Of the callbacks shown, only
     * onSuccess reads it.
     */
    public final int kind;
    /**
     * The screen or handler that the callbacks act on; each callback casts it to the type it
     * expects.
     */
    public final Object target;

    @Override
    public void onSuccess(Object result) {
        // Only kind 4 does anything here; for every other kind the result is silently dropped.
        switch (this.kind) {
            case 4:
                {
                    SplashScreen splashScreen = (SplashScreen) this.target;
                    AppUpdateInfo appUpdateInfo = (AppUpdateInfo) result;
                    // Logs availability and whether each update type is allowed, all under the
                    // "app-update" tag, before the decision below.
                    Timber.tag("app-update").d(String.valueOf(appUpdateInfo.updateAvailability()));
                    Timber.tag("app-update").d(String.valueOf(appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)));
                    Timber.tag("app-update").d(String.valueOf(appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)));
                    // Starts an update only when one is available and the immediate type is
                    // allowed; an update that allows only the flexible type is logged but never
                    // started.
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                        try {
                            // The outcome comes back to the SplashScreen as an activity result
                            // tagged with its updateRequestCode.
                            splashScreen.getAppUpdateManager().startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, splashScreen, splashScreen.updateRequestCode);
                        } catch (IntentSender.SendIntentException e) {
                            // If the intent cannot be sent, the stack trace is printed and the
                            // splash screen carries on without updating.
                            e.printStackTrace();
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Assumes the MapFragment constructor built this instance and that googleMap is already
        // set, which the map-ready callback does before it registers this listener.
        MapFragment fragment = (MapFragment) this.target;
        // The tapped point becomes the institute's location, marked as the only marker.
        fragment.selectedLocation = latLng;
        // Clearing first keeps a single marker, so a second tap moves the marker instead of adding
        // another.
        fragment.googleMap.clear();
        fragment.googleMap.addMarker(new MarkerOptions().position(latLng));
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        MainTabsActivity activity = (MainTabsActivity) this.target;
        // Each known tab both navigates and names its screen for analytics; an unknown id falls to
        // default and does neither.
        switch (item.getItemId()) {
            case R.id.communityFragment:
                activity.navController.navigate(R.id.communityFragment);
                activity.firebaseAnalytics.setCurrentScreen(activity, "community", "screen");
                break;
            case R.id.compareFragment:
                activity.navController.navigate(R.id.compareFragment);
                activity.firebaseAnalytics.setCurrentScreen(activity, "compare", "screen");
                break;
            case R.id.feesFragment:
                activity.navController.navigate(R.id.feesFragment);
                activity.firebaseAnalytics.setCurrentScreen(activity, "fees", "screen");
                break;
            case R.id.homeFragment:
                activity.navController.navigate(R.id.homeFragment);
                activity.firebaseAnalytics.setCurrentScreen(activity, "home", "screen");
                break;
            case R.id.profileFragment:
                activity.navController.navigate(R.id.profileFragment);
                activity.firebaseAnalytics.setCurrentScreen(activity, "profile", "screen");
                break;
            default:
                break;
        }
        // Returning true for every id, unknown ones included, lets the bottom bar show the item as
        // selected.
        return true;
    }

    @Override
    public void onCompleted(JSONObject object, com.facebook.GraphResponse response) {
        LoginHandler handler = (LoginHandler) this.target;
        try {
            // User fields come from the response's own JSON, not from the object argument.
            JSONObject user = response.getJSONObject();
            // Fields start empty, so a missing key or a null response body still calls socialLogin
            // with empty strings.
            String id = "";
            String email = "";
            String name = "";
            if (user != null) {
                id = user.has("id") ? user.getString("id") : "";
                email = user.has("email") ? user.getString("email") : "";
                if (user.has("first_name")) {
                    name = user.getString("first_name");
                }
                if (user.has("last_name")) {
                    // last_name is appended after a space even when first_name is absent: first
                    // "X" and last "Y" give "X Y", but only last "Y" gives " Y".
                    name = name + " " + user.getString("last_name");
                }
            }
            // The third argument is always null here, and the provider is passed as "facebook".
            handler.socialLogin(email, name, null, id, "facebook");
        } catch (JSONException e) {
            // A JSONException skips socialLogin entirely; only the stack trace is printed.
            e.printStackTrace();
        }
    }

    public CallbackDispatcher(LoginHandler target) {
        // Kind 6 is ignored by onSuccess, so this instance serves only the Graph completion
        // callback.
        kind = 6;
        this.target = target;
    }

    public CallbackDispatcher(MapFragment target) {
        // Kind 0 instances are set as the map click listener once the map is ready.
        kind = 0;
        this.target = target;
    }

    public CallbackDispatcher(EditFeesFragment target) {
        kind = 2;
        this.target = target;
    }

    public CallbackDispatcher(MainTabsActivity target) {
        // Used for bottom navigation; onNavigationItemSelected casts target back to
        // MainTabsActivity.
        kind = 3;
        this.target = target;
    }

    public CallbackDispatcher(SplashScreen target) {
        // Kind 4 is the only kind that onSuccess acts on, treating the result as AppUpdateInfo.
        kind = 4;
        this.target = target;
    }
}
