/*
 * Robolectric tests of the main tabs activity: the bottom bar must switch between the five tabs,
 * Up must return to the previous tab, and opening from the notification action must mark the
 * session logged in and log the open.
 */
package com.mellanix.easyschoolwebsite.ui.maintabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.community.CommunityFragment;
import com.mellanix.easyschoolwebsite.ui.compare.Compare;
import com.mellanix.easyschoolwebsite.ui.fees.Fees;
import com.mellanix.easyschoolwebsite.ui.home.Home;
import com.mellanix.easyschoolwebsite.ui.home.HomeAppTest;
import com.mellanix.easyschoolwebsite.ui.profile.Profile;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import repository.DataRepository;
import timber.log.Timber;

public class MainTabsTest extends HomeAppTest {

    /**
     * The NavHost's primary navigation fragment is the tab currently shown.
     */
    static Fragment shown(MainTabsActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Idling after the click lets the navigation finish before the test checks it.
     */
    void tap(int tab) {
        tabs.get().findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The FCM click_action intent, resolved through the manifest as the system does. */
    static Intent notificationOpen() {
        // Restricting the action to this package and resolving it against the manifest gives an
        // explicit component, as open() requires.
        Intent intent = new Intent("OPEN_ACTIVITY_Notification").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        return intent.setComponent(intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bottomBarSwitchesBetweenTheFiveTabs() {
        openHome();
        int[] ids = {R.id.compareFragment, R.id.feesFragment, R.id.communityFragment, R.id.profileFragment, R.id.homeFragment};
        Class<?>[] screens = {Compare.class, Fees.class, CommunityFragment.class, Profile.class, Home.class};
        // The order ends on Home, so each tab is left through a real switch.
        for (int i = 0; i < ids.length; i++) {
            tap(ids[i]);
            assertEquals(ids[i], tabs.get().navController.getCurrentDestination().getId());
            assertTrue(screens[i].isInstance(shown(tabs.get())) && shown(tabs.get()).getView().isShown());
            screenshot(tabs.get().getWindow().getDecorView(), "tab-" + screens[i].getSimpleName());
        }
    }

    @Test
    public void upGoesBackToTheTabBefore() {
        openHome();
        tap(R.id.feesFragment);
        // Up from Fees returns to Home, the tab it was opened from.
        tabs.get().onSupportNavigateUp();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.homeFragment, tabs.get().navController.getCurrentDestination().getId());
    }

    @Test
    public void openingTheTabsMarksTheSessionLoggedIn() {
        // a session that a 401 marked logged out; a notification opens the tabs again
        loggedIn("mona@example.com", "mona1234").setLoggedIn(false);
        open(MainTabsActivity.class, notificationOpen());
        assertTrue(new DataRepository().isLoggedIn());
    }

    @Test
    public void notificationOpenIsLogged() {
        List<String> logged = new ArrayList<>();
        // A tree that keeps every log line as "tag: message" so the test can count them.
        Timber.Tree tree = new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                logged.add(tag + ": " + message);
            }
        };
        Timber.plant(tree);
        loggedIn("mona@example.com", "mona1234");
        open(MainTabsActivity.class, notificationOpen());
        // The tree is removed before the assertion so it stops collecting even if the check fails.
        Timber.uproot(tree);
        // Opening from the notification must log the action exactly twice under the "noti" tag.
        assertEquals(2, logged.stream().filter("noti: OPEN_ACTIVITY_Notification"::equals).count());
    }
}
