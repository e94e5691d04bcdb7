/*
 * Hosts the app's bottom-navigation tabs. onCreate first records the user as logged in, then tags
 * Crashlytics and Analytics with the stored device id and sets user properties for the locale
 * language and the saved notification token. It then finds the navigation host view and takes its
 * NavController. It links the bottom bar to that controller and installs a CallbackDispatcher for
 * item selection. navController stays set afterwards for up navigation.
 */
package com.mellanix.easyschoolwebsite.ui.maintabs;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import maps.callbacks.CallbackDispatcher;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.app.ApplicationClass;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import repository.DataRepository;

import timber.log.Timber;

public class MainTabsActivity extends AppCompatActivity {

    public FirebaseAnalytics firebaseAnalytics;
    public BottomNavigationView navView;
    public NavController navController;
    public static final int defaultFlags = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tabs);


        DataRepository repository = new DataRepository();
        // The user is marked logged in before the device id and notification token are read.
        repository.setLoggedIn(true);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        String deviceId = repository.getDeviceId();

        // Crashlytics user id
        FirebaseCrashlytics.getInstance().setUserId(deviceId);

        // Analytics user id and user properties
        // The device id is applied on the measurement executor, so it may take effect after
        // onCreate returns.
        firebaseAnalytics.setUserId(deviceId);
        firebaseAnalytics.setUserProperty("language", ApplicationClass.localeManager.getLanguage());
        firebaseAnalytics.setUserProperty("f_id", repository.getString("NotificationTokenID"));

        View navHostView;
        // requireViewById exists from API 28 and throws when the id is missing; the older branch
        // repeats that check by hand so both paths fail the same way.
        if (Build.VERSION.SDK_INT >= 28) {
            navHostView = requireViewById(R.id.nav_host_fragment);
        } else {
            navHostView = findViewById(R.id.nav_host_fragment);
            if (navHostView == null) {
                throw new IllegalArgumentException("ID does not reference a View inside this Activity");
            }
        }
        NavController controller = Navigation.findNavController(navHostView);
        if (controller == null) {
            throw new IllegalStateException("Activity " + this + " does not have a NavController set on 2131362375");
        }
        navController = controller;
        navView = findViewById(R.id.navigation);

        // Bottom navigation follows the navigation controller
        NavigationUI.setupWithNavController(navView, navController);

        // BottomNavigationView keeps a single selection listener, so this replaces the one
        // setupWithNavController installed and tab taps go to CallbackDispatcher.
        navView.setOnNavigationItemSelectedListener(new CallbackDispatcher(this));

        if ("OPEN_ACTIVITY_Notification".equals(getIntent().getAction())) {
            Timber.tag("noti").i(getIntent().getAction());
        }
        // The action is logged on every launch, so a launch with the notification action logs it
        // twice.
        Timber.tag("noti").i(getIntent().getAction());
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The result of navigateUp is ignored; whether the event counts as handled comes from the
        // superclass.
        navController.navigateUp();
        return super.onSupportNavigateUp();
    }
}
