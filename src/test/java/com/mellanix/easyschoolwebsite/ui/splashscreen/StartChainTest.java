/*
 * Checks where the app's launch chain routes a user. The splash screen sends a first-time user to
 * the privacy policy, then back through the splash to the start page, and sends a logged-in user
 * to the main tabs. It also checks that the stored language reaches the splash screen's resources
 * and that a refused storage permission still routes on. The last test checks that an offered
 * immediate update starts Play's in-app update flow through a shadowed factory.
 */
package com.mellanix.easyschoolwebsite.ui.splashscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.mellanix.easyschoolwebsite.AppTest;
import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.app.ApplicationClass;
import com.mellanix.easyschoolwebsite.ui.maintabs.MainTabsActivity;
import com.mellanix.easyschoolwebsite.ui.privacysplash.PrivacyPolicyActivity;
import com.mellanix.easyschoolwebsite.ui.startpage.StartPage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

public class StartChainTest extends AppTest {

    @Test
    public void firstRunShowsPrivacyThenAcceptingGoesToStartPage() {
        launch();
        PrivacyPolicyActivity privacy = next(PrivacyPolicyActivity.class);
        // Accepting the policy reopens the splash screen, which now routes to the start page.
        privacy.findViewById(R.id.accept_btn).performClick();
        next(SplashScreen.class);
        next(StartPage.class);
    }

    @Test
    public void loggedInUserGoesToMainTabs() {
        // A stored session makes the splash skip both the policy and the start page.
        loggedIn("mona@example.com", "mona1234");
        launch();
        MainTabsActivity tabs = next(MainTabsActivity.class);
        assertTrue(tabs.findViewById(R.id.navigation).isShown());
    }

    @Test
    public void storedLanguageIsApplied() {
        // The locale is set before launch, so the splash screen is created with the Arabic
        // configuration.
        ApplicationClass.localeManager.setLocale(RuntimeEnvironment.getApplication(), "ar");
        SplashScreen splash = launch().get();
        assertEquals("ar", splash.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void deniedPermissionShowsToastAndStillRoutes() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The permission request is answered directly with a denial, without a system dialog;
        // routing must still go on to the policy screen.
        splash.onRequestPermissionsResult(10, new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(splash.getString(R.string.permission_request_denied), ShadowToast.getTextOfLatestToast());
        next(PrivacyPolicyActivity.class);
    }

    @Test
    @Config(shadows = ShadowUpdateFactory.class, instrumentedPackages = "com.google.android.play.core.appupdate")
    public void availableUpdateStartsTheImmediateFlow() {
        ShadowUpdateFactory.manager = new FakeAppUpdateManager(RuntimeEnvironment.getApplication());
        // Offers version code 2 with immediate updates allowed, which the app must answer by
        // starting the immediate flow.
        ShadowUpdateFactory.manager.setUpdateAvailable(2, AppUpdateType.IMMEDIATE);
        launch();
        waitUntil(() -> ShadowUpdateFactory.manager.isImmediateFlowVisible());
    }

    /** The update a test offers: Play's own fake manager in place of the store. */
    @Implements(AppUpdateManagerFactory.class)
    public static class ShadowUpdateFactory {
        /**
         * The test sets this before launch, because the app asks the factory for its manager
         * during startup. The field is static because the shadowed create method is static.
         */
        static FakeAppUpdateManager manager;

        @Implementation
        public static AppUpdateManager create(Context context) {
            return manager;
        }
    }
}
