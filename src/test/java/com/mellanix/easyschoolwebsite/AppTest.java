package com.mellanix.easyschoolwebsite;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellanix.easyschoolwebsite.ui.splashscreen.SplashScreen;
import com.squareup.picasso.PicassoProvider;
import com.facebook.FacebookSdk;
import com.facebook.internal.FacebookInitProvider;

import java.io.IOException;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.api.ApiClient;
import okhttp3.OkHttpClient;
import repository.DataRepository;
import stubs.backend.BackendServer;

/**
 * Base of the app's tests: the backend stand-in on a loopback port (the app pointed at it through
 * api.base.url), reset before each test, and the waits and starts a user's steps need.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public abstract class AppTest {

    protected static BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        if (backend == null) {
            backend = BackendServer.start(0);
            System.setProperty("api.base.url", backend.baseUrl());
        }
        backend.reset();
        // ButterKnife's click debounce re-arms on the next main-looper turn, which the end of a test drops
        java.lang.reflect.Field armed = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        armed.setAccessible(true);
        armed.setBoolean(null, true);
        // the platform creates the providers the manifest declares; Robolectric leaves that to tests
        Robolectric.setupContentProvider(PicassoProvider.class);
        // the Facebook SDK's start-up fetches stay queued, never run: no test reaches its servers
        FacebookSdk.setExecutor(task -> { });
        Robolectric.setupContentProvider(FacebookInitProvider.class);
    }

    /**
     * Requests still running when a test ends would answer into the next test's main looper:
     * they are let finish here (the main looper idle a few times after the last one).
     */
    @After
    public void requestsFinished() {
        settle();
    }

    /**
     * Waits until no request of the app is running and their answers were handled: what a user
     * sees before picking from a list that loads.
     */
    public static void settle() {
        OkHttpClient client = (OkHttpClient) ApiClient.INSTANCE.getRetrofit().callFactory();
        int[] quiet = {0};
        waitUntil(() -> (quiet[0] = client.dispatcher().runningCallsCount() == 0 ? quiet[0] + 1 : 0) >= 3);
    }

    /** Runs the main looper until the condition holds (network calls finish on other threads). */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30_000;
        try {
            while (true) {
                // the app's clock moves on while the user waits: frames, delays and posts run
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
                if (condition.call()) {
                    return;
                }
                assertTrue("timed out waiting", System.currentTimeMillis() < end);
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A user who logged in on this device earlier and accepted the privacy policy. */
    public static DataRepository loggedIn(String email, String password) {
        DataRepository session = new DataRepository();
        session.setToken(backend.login(email, password));
        session.setEmail(email);
        session.setPrivacyAccepted(true);
        session.setLoggedIn(true);
        return session;
    }

    /** Starts the app as the launcher does, with the permissions it asks for granted. */
    public static ActivityController<SplashScreen> launch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.INTERNET",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(SplashScreen.class, intent).setup();
    }

    /** Starts the activity that the last step asked for, as the system would. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", started);
        assertNotNull("started " + started, started.getComponent());
        assertTrue("started " + started.getComponent(), started.getComponent().getClassName().equals(type.getName()));
        T activity = Robolectric.buildActivity(type, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Writes what the view shows to target/screenshots/<name>.png, to look at (needs NATIVE graphics). */
    public static void screenshot(View root, String name) {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        java.io.File file = new java.io.File("target/screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The first view below root showing this text. */
    public static View withText(View root, CharSequence text) {
        if (root instanceof TextView && text.toString().contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
