/*
 * Exercises the fees tab of MainTabsActivity: its first page, paging, the offline banner and
 * retry, the filter sheet, price-card taps and the notification badge menu. openFees() logs in,
 * launches the app and hands off to feesTab(). feesTab() taps the bottom-bar item, takes the Fees
 * fragment from the navigation host, and waits until its adapter exists, a get-fees request is
 * recorded and the progress dialog is gone. pick() imitates a user choosing a spinner entry.
 * lastFeesRequest() reads the newest recorded get-fees parameters, which the filter tests compare
 * with their picks.
 */
package com.mellanix.easyschoolwebsite.ui.fees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import com.mellanix.easyschoolwebsite.AppTest;
import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.feesfilter.FeesFilterFragment;
import com.mellanix.easyschoolwebsite.ui.maintabs.MainTabsActivity;
import com.mellanix.easyschoolwebsite.ui.notification.NotificationActivity;
import com.mellanix.easyschoolwebsite.ui.schooldetails.SchoolDetails;
import com.mellanix.easyschoolwebsite.ui.settings.SettingsActivity;

import badge.CountDrawable;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeesTest extends AppTest {

    /** The fees tab as a logged-in user reaches it, its first page shown. */
    static Fees openFees() {
        loggedIn("mona@example.com", "mona1234");
        launch();
        return feesTab(next(MainTabsActivity.class));
    }

    static Fees feesTab(MainTabsActivity tabs) {
        tabs.findViewById(R.id.feesFragment).performClick();
        waitUntil(() -> true);
        // Fees is the nav host's primary navigation fragment, so it is found through the host's
        // child manager and not the activity's own manager.
        Fees fees = (Fees) tabs.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        // Each of the three conditions becomes true at a different moment, so all three are needed
        // before the list can be read.
        waitUntil(() -> fees.feesAdapter != null && backend.requests("school/get-fees").size() > 0 && !fees.progressDialog.isShowing());
        return fees;
    }

    /** A user's pick in a spinner: the selection, then the frame that reports it. */
    public static void pick(Spinner spinner, int position) {
        settle();
        // false skips the animation, and the 100 ms idle that follows runs the main looper long
        // enough for the spinner to report the choice to its listener.
        spinner.setSelection(position, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static Map<String, Object> lastFeesRequest() {
        List<Map<String, Object>> sent = backend.requests("school/get-fees");
        // Fails with an index error if no get-fees request was recorded; otherwise it takes the
        // last entry as the newest request.
        return sent.get(sent.size() - 1);
    }

    @Test
    public void feesTabListsTheFirstPage() {
        Fees fees = openFees();
        // The first page holds 10 schools.
        assertEquals(10, fees.institutes.size());
        assertNotNull(withText(fees.getView().findViewById(R.id.fees_list), fees.institutes.get(0).name));
        // With no sort chosen, the request sorts by updated_at.
        assertEquals("updated_at", lastFeesRequest().get("column"));
        assertEquals(View.GONE, fees.no_data.getVisibility());
        screenshot(fees.requireActivity().getWindow().getDecorView(), "fees-list");
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilTheLast() {
        Fees fees = openFees();
        RecyclerView list = fees.getView().findViewById(R.id.fees_list);
        // Scrolling far past the end asks for page 2, which takes the list from 10 to 12.
        list.scrollBy(0, 100_000);
        waitUntil(() -> fees.institutes.size() == 12);
        assertEquals("2", lastFeesRequest().get("page"));
        // A second scroll to the end must send nothing more, because 12 is the whole list.
        list.scrollBy(0, 100_000);
        waitUntil(() -> true);
        assertEquals(2, backend.requests("school/get-fees").size());
    }

    @Test
    public void offlineShowsTheBannerAndRetryReloads() {
        loggedIn("mona@example.com", "mona1234");
        launch();
        MainTabsActivity tabs = next(MainTabsActivity.class);
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored. Clearing it before the tab opens
        // makes the first load see no connection.
        NetworkInfo online = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        Fees fees = feesTab(tabs);
        assertEquals(View.VISIBLE, fees.no_internet.getVisibility());
        shadowOf(manager).setActiveNetworkInfo(online);
        fees.getView().findViewById(R.id.retry_btn).performClick();
        // feesTab already waited for one recorded request, so the retry brings the count to 2; the
        // banner must then hide and the filter button come back.
        waitUntil(() -> backend.requests("school/get-fees").size() == 2);
        assertEquals(View.GONE, fees.no_internet.getVisibility());
        assertTrue(fees.filter_fab.isOrWillBeShown());
    }

    @Test
    public void filterDoneAppliesTheChoicesAndCloses() {
        Fees fees = openFees();
        fees.getView().findViewById(R.id.filter_fab).performClick();
        waitUntil(() -> true);
        FeesFilterFragment sheet = (FeesFilterFragment) fees.getParentFragmentManager().findFragmentByTag("filter");
        waitUntil(() -> sheet.citiesspinner.getCount() > 1);
        // City position 2 is Giza, sent as city_id 2, and its district list then has 4 entries.
        pick(sheet.citiesspinner, 2); // Giza
        waitUntil(() -> sheet.districtspinner.getCount() == 4);
        pick(sheet.districtspinner, 2); // Dokki, after the hint and "All districts"
        pick(sheet.levelsspinner, sheet.levels.indexOf(sheet.getString(R.string.middle)));
        // Sort position 1 sends column amount with order ASC, and it shows as the low-price-first
        // tag.
        pick(sheet.sortbyspinner, 1);
        screenshot(sheet.getDialog().getWindow().getDecorView(), "fees-filter");
        sheet.getView().findViewById(R.id.done).performClick();
        // Only Dokki Language School matches these choices, so the list drops to 1 and the sheet
        // closes.
        waitUntil(() -> fees.institutes.size() == 1);
        assertFalse(sheet.isAdded());
        Map<String, Object> sent = lastFeesRequest();
        assertEquals(Arrays.asList("2", "4", "middle", "amount", "ASC"), Arrays.asList(sent.get("city_id"),
                sent.get("district_id"), sent.get("school_level"), sent.get("column"), sent.get("order_by")));
        assertEquals("Dokki Language School", fees.institutes.get(0).name);
        assertEquals(Arrays.asList("Giza", "Dokki", fees.getString(R.string.middle), fees.getString(R.string.low_price_first)),
                fees.tagview.getTags());
        // a tag tap changes nothing
        withText(fees.tagview, "Dokki").performClick();
        // The count stays at the first load plus the filtered one, 2, so the tag tap sent nothing.
        waitUntil(() -> true);
        assertEquals(2, backend.requests("school/get-fees").size());
        screenshot(fees.requireActivity().getWindow().getDecorView(), "fees-filtered");
    }

    @Test
    public void filterNeedsACityAndCloseLeavesTheList() {
        Fees fees = openFees();
        fees.getView().findViewById(R.id.filter_fab).performClick();
        waitUntil(() -> true);
        FeesFilterFragment sheet = (FeesFilterFragment) fees.getParentFragmentManager().findFragmentByTag("filter");
        waitUntil(() -> sheet.citiesspinner.getCount() > 1);
        // With no city chosen, Done sets an error on the city view and leaves the sheet open.
        sheet.getView().findViewById(R.id.done).performClick();
        assertNotNull(((TextView) sheet.citiesspinner.getSelectedView()).getError());
        assertTrue(sheet.isAdded());
        waitUntil(() -> true);
        sheet.getView().findViewById(R.id.close).performClick();
        waitUntil(() -> !sheet.isAdded());
        // Closing the sheet sends no request: only the initial load is recorded.
        assertEquals(1, backend.requests("school/get-fees").size());
    }

    @Test
    public void aPriceCardOpensItsSchool() {
        Fees fees = openFees();
        RecyclerView list = fees.getView().findViewById(R.id.fees_list);
        // The first card must open SchoolDetails with the card's slug as slug_en.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        SchoolDetails details = next(SchoolDetails.class);
        assertEquals(fees.institutes.get(0).slug, details.getIntent().getStringExtra("slug_en"));
    }

    @Test
    public void badgeShowsTheUnreadCountAndTheMenuOpensItsScreens() {
        Fees fees = openFees();
        waitUntil(() -> fees.menu != null);
        // onResume runs again now that menu is set, and the wait below holds until the
        // notification icon's count layer has become a CountDrawable.
        fees.onResume();
        waitUntil(() -> ((LayerDrawable) fees.menu.findItem(R.id.notification).getIcon())
                .findDrawableByLayerId(R.id.ic_group_count) instanceof CountDrawable);
        CountDrawable badge = (CountDrawable) ((LayerDrawable) fees.menu.findItem(R.id.notification).getIcon())
                .findDrawableByLayerId(R.id.ic_group_count);
        // The badge shows mona's count of 3 as text; the menu items then open the notification and
        // settings screens.
        assertEquals("3", badge.getCount());
        shadowOf(fees.requireActivity()).clickMenuItem(R.id.notification);
        next(NotificationActivity.class);
        shadowOf(fees.requireActivity()).clickMenuItem(R.id.settings);
        next(SettingsActivity.class);
    }
}
