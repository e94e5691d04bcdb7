package com.mellanix.easyschoolwebsite.ui.maintabs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.TaskStackBuilder;
import androidx.fragment.app.i0_2;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;

import maps.callbacks.CallbackDispatcher;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.app.ApplicationClass;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import ed.h_2;
import ed.j_2;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicMarkableReference;

import ma.c1_2;
import ma.p1_2;

import repository.DataRepository;

import timber.log.Timber;

/**
 * Tab host. On creation it sets the analytics and crash-reporting identity to the device id, then
 * wires the bottom navigation.
 */
public class MainTabsActivity extends AppCompatActivity {

    public FirebaseAnalytics mAnalytics;
    public BottomNavigationView navView;
    public NavController navController;
    public static final int defaultFlags = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tabs);


        DataRepository repository = new DataRepository();
        // Caching is enabled before the device id and notification token are read.
        repository.setCacheEnabled(true);
        mAnalytics = FirebaseAnalytics.getInstance(this);
        String deviceId = repository.getDeviceId();

        // Crashlytics user id: only a changed value is stored and then persisted in the background
        j_2 userMetadata = FirebaseCrashlytics.getInstance().a.f.d;
        Objects.requireNonNull(userMetadata);
        String sanitizedId = ed.b_2.b(deviceId, 1024);
        AtomicMarkableReference<String> userId = userMetadata.f;
        // Leaving this block with break update skips both the store and the background write when
        // the id is unchanged. The comparison also treats two nulls as equal.
        update:
        {
            // The check and the set happen under one lock, so two threads cannot both see the old
            // value and both store.
            synchronized (userId) {
                String currentId = userMetadata.f.getReference();
                if (sanitizedId == null ? currentId == null : sanitizedId.equals(currentId)) {
                    break update;
                }
                userMetadata.f.set(sanitizedId, true);
            }
            // Queued outside the lock, so the lock is not held while scheduling.
            userMetadata.b.b(new h_2(userMetadata));
        }

        // Analytics user id and user properties
        p1_2 measurement = mAnalytics.a;
        Objects.requireNonNull(measurement);
        // The device id is applied on the measurement executor, so it may take effect after
        // onCreate returns.
        measurement.a.execute(new c1_2(measurement, deviceId));
        mAnalytics.a.a(null, "language", ApplicationClass.localeManager.getLanguage(), false);
        // f_id carries the stored NotificationTokenID string.
        mAnalytics.a.a(null, "f_id", repository.getString("NotificationTokenID"), false);

        View navHostView;
        // requireViewById throws when the id is missing; the older path throws the same way by
        // hand.
        if (Build.VERSION.SDK_INT >= 28) {
            navHostView = requireViewById(R.id.nav_host_fragment);
        } else {
            navHostView = findViewById(R.id.nav_host_fragment);
            if (navHostView == null) {
                throw new IllegalArgumentException("ID does not reference a View inside this Activity");
            }
        }
        NavController controller = Navigation.b(navHostView);
        if (controller == null) {
            throw new IllegalStateException("Activity " + this + " does not have a NavController set on 2131362375");
        }
        navController = controller;
        navView = findViewById(R.id.navigation);

        // Bottom navigation follows the navigation controller
        navView.setOnNavigationItemSelectedListener(new d1.a_2(navController));
        WeakReference<BottomNavigationView> navViewReference = new WeakReference<>(navView);
        d1.b_2 destinationListener = new d1.b_2(navViewReference, navController);
        // When the deque h is not empty, its last entry is sent to the listener at once, so the
        // menu matches the current screen before any change happens.
        if (!navController.h.isEmpty()) {
            NavBackStackEntry lastEntry = navController.h.peekLast();
            destinationListener.a(navController, lastEntry.s, lastEntry.t);
        }
        navController.l.add(destinationListener);

        navView.setOnNavigationItemSelectedListener(new CallbackDispatcher(this));

        // The action is logged twice when it equals OPEN_ACTIVITY_Notification, and once
        // otherwise.
        if ("OPEN_ACTIVITY_Notification".equals(getIntent().getAction())) {
            Timber.tag("noti").g(getIntent().getAction());
        }
        Timber.tag("noti").g(getIntent().getAction());
    }

    @Override
    public boolean onSupportNavigateUp() {
        // When d() returns 1, walk up the parents of the current destination. At the first parent
        // whose B differs from the child's id, relaunch the task at that parent and finish this
        // activity. Otherwise g() handles Up.
        if (navController.d() == 1) {
            NavGraph graph;
            NavDestination currentDestination = navController.c();
            int destId = currentDestination.u;
            NavGraph parent = currentDestination.t;
            while (parent != null) {
                if (parent.B != destId) {
                    final Bundle b = new Bundle();
                    // Deep-link extras are copied only when the launching intent has data; a
                    // matching deep link adds its arguments to b.
                    final Intent activityIntent = navController.b != null ? navController.b.getIntent() : null;
                    if (activityIntent != null) {
                        if (activityIntent.getData() != null) {
                            b.putParcelable("android-support-nav:controller:deepLinkIntent", navController.b.getIntent());
                            NavDestination.DeepLinkMatch matchingDeepLink = navController.d.h(new i0_2(activityIntent));
                            if (matchingDeepLink != null) {
                                Bundle matchingArgs = matchingDeepLink.s.b(matchingDeepLink.t);
                                b.putAll(matchingArgs);
                            }
                        }
                    }
                    final Context context = navController.a_5;
                    Intent activity;
                    // If the context is an Activity, its own class is used; otherwise the package
                    // launch intent is used, or an empty Intent when there is none.
                    if (context instanceof Activity) {
                        activity = new Intent(context, context.getClass());
                    } else {
                        /* Get the launch intent for a package */
                        PackageManager packageManager = context.getPackageManager();
                        String packageName = context.getPackageName();
                        activity = packageManager.getLaunchIntentForPackage(packageName);
                        if (activity == null) activity = new Intent();
                    }
                    // This local shadows the static defaultFlags, which is 0. NEW_TASK with
                    // CLEAR_TASK replaces the whole current task.
                    int defaultFlags = Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK;
                    activity.addFlags(defaultFlags);
                    NavGraph startDestination = navController.d;
                    int destId2 = parent.u;
                    if (startDestination == null) {
                        throw new IllegalStateException(
                                "You must call setGraph() before calling getGraph()");
                    }
                    // Breadth-first search from the graph root for destId2. If it is not found,
                    // the search throws instead of launching.
                    Deque<NavDestination> hierarchy = new ArrayDeque<>();
                    hierarchy.add(startDestination);
                    NavDestination matchingHierarchy = null;
                    while (!hierarchy.isEmpty() && matchingHierarchy == null) {
                        NavDestination node = hierarchy.poll();
                        if (node.u == destId2) {
                            matchingHierarchy = node;
                        } else if (node instanceof NavGraph) {
                            graph = (NavGraph) node;
                            final Iterator<NavDestination> iterator = graph.iterator();
                            while (iterator.hasNext()) {
                                hierarchy.add(iterator.next());
                            }
                        }
                    }
                    if (matchingHierarchy == null) {
                        final String dest = NavDestination.getDisplayName(context, destId2);
                        throw new IllegalArgumentException("Navigation destination " + dest
                                + " cannot be found in the navigation graph " + startDestination);
                    }
                    activity.putExtra("android-support-nav:controller:deepLinkIds", matchingHierarchy.c());
                    activity.putExtra("android-support-nav:controller:deepLinkExtras", b);
                    int[] ids = activity.getIntArrayExtra("android-support-nav:controller:deepLinkIds");
                    if (ids == null) {
                        throw new IllegalStateException("You must call setDestination() before"
                                + " constructing the deep link");
                    }
                    TaskStackBuilder navTaskStackBuilder = new TaskStackBuilder(context);
                    navTaskStackBuilder.b(new Intent(activity));
                    // Every intent on the stack carries the same deep-link intent.
                    for (int i = 0; i < navTaskStackBuilder.s.size(); i++) {
                        navTaskStackBuilder.s.get(i).putExtra("android-support-nav:controller:deepLinkIntent", activity);
                    }
                    // The activity is finished after the start, so Back does not return to it.
                    navTaskStackBuilder.d();

                    if (navController.b != null) {
                        navController.b.finish();
                    }


                    // Only one relaunch per Up press.
                    break;
                }
                destId = parent.u;
                parent = parent.t;
            }
        } else {
            navController.g();
        }
        // super's result is returned on every path.
        return super.onSupportNavigateUp();
    }
}
