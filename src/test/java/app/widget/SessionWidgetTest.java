/*
 * Checks two UI helpers under Robolectric. The first test binds CustomTabsConnection to a
 * recording ICustomTabsService stub and checks the calls the stub receives. The prefetch made
 * before the connection exists must not appear among them. The second test puts InsetsListener on
 * a ViewPager with two children, each of which changes one side of the insets. It checks that the
 * pager returns, for each side, the smallest value any child produced.
 */
package app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.customtabs.ICustomTabsCallback;
import android.support.customtabs.ICustomTabsService;
import android.view.View;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.session.CustomTabsConnection;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionWidgetTest {

    @Test
    public void prefetchGoesThroughTheBoundCustomTabsService() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> calls = new ArrayList<>();
        // Records warmup, newSession and mayLaunchUrl in order. The remaining methods return fixed
        // values and are not part of the checks.
        ICustomTabsService.Stub browser = new ICustomTabsService.Stub() {
            public boolean warmup(long flags) { calls.add("warmup " + flags); return true; }
            public boolean newSession(ICustomTabsCallback cb) { calls.add("newSession"); return true; }
            public boolean mayLaunchUrl(ICustomTabsCallback cb, Uri url, Bundle extras, List<Bundle> more) {
                calls.add("mayLaunchUrl " + url);
                return true;
            }
            public Bundle extraCommand(String name, Bundle args) { return null; }
            public boolean updateVisuals(ICustomTabsCallback cb, Bundle bundle) { return false; }
            public boolean requestPostMessageChannel(ICustomTabsCallback cb, Uri origin) { return false; }
            public int postMessage(ICustomTabsCallback cb, String message, Bundle extras) { return 0; }
            public boolean validateRelationship(ICustomTabsCallback cb, int relation, Uri origin, Bundle extras) {
                return false;
            }
        };
        // Lets bindService on this package and component reach the stub, with no real service
        // running.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.chrome", "CustomTabsService"), browser);

        // This runs before any binding, and the expected call list leaves the URL out, so a
        // prefetch without a session must not reach the service.
        CustomTabsConnection.mayLaunchUrl(Uri.parse("https://example.com/early"));
        // Returns true because the binding registered above finds a service.
        assertTrue(CustomTabsClient.bindCustomTabsService(app, "com.android.chrome", new CustomTabsConnection()));
        // Idling delivers the service connection on the main looper, which leads to warmup with
        // flags 0 and then newSession.
        shadowOf(Looper.getMainLooper()).idle();
        // Now that a session exists, this URL reaches the stub's mayLaunchUrl.
        CustomTabsConnection.mayLaunchUrl(Uri.parse("https://example.com/login"));

        // The order is checked as well as the content: warmup before newSession, then the single
        // launch hint.
        assertEquals(Arrays.asList("warmup 0", "newSession", "mayLaunchUrl https://example.com/login"), calls);
    }

    @Test
    public void pagerKeepsTheSmallestInsetAnyChildTakes() {
        Application app = RuntimeEnvironment.getApplication();
        ViewPager pager = new ViewPager(app);
        View left = new View(app);
        View bottom = new View(app);
        // This child changes only the left inset, down to 5.
        ViewCompat.setOnApplyWindowInsetsListener(left, (v, in) -> in.replaceSystemWindowInsets(
                5, in.getSystemWindowInsetTop(), in.getSystemWindowInsetRight(), in.getSystemWindowInsetBottom()));
        // This child changes only the bottom inset, down to 0.
        ViewCompat.setOnApplyWindowInsetsListener(bottom, (v, in) -> in.replaceSystemWindowInsets(
                in.getSystemWindowInsetLeft(), in.getSystemWindowInsetTop(), in.getSystemWindowInsetRight(), 0));
        pager.addView(left);
        pager.addView(bottom);
        ViewCompat.setOnApplyWindowInsetsListener(pager, new InsetsListener(pager));

        // Starts with left 10, top 20, right 30 and bottom 40.
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
                .setSystemWindowInsets(Insets.of(10, 20, 30, 40)).build();
        WindowInsetsCompat result = ViewCompat.dispatchApplyWindowInsets(pager, insets);

        // Trace: the left child yields (5,20,30,40) and the bottom child (10,20,30,0). The minimum
        // per side is (5,20,30,0).
        assertEquals(Insets.of(5, 20, 30, 0), result.getSystemWindowInsets());
    }
}
