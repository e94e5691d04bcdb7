/*
 * Tests for the Compare tab of the main tabs screen. mark signs in, launches the app and taps the
 * add-compare control on named home rows; a null name switches the home filter to nurseries for
 * the names after it. open taps the bottom bar's Compare item and returns the fragment the
 * navigation host is showing. bothPicked uses both helpers and then picks two schools, so the
 * comparison cards fill in. The static tabs field carries the activity from mark to open, so every
 * test calls mark first.
 */
package com.mellanix.easyschoolwebsite.ui.compare;

import static com.mellanix.easyschoolwebsite.ui.institutedetailsbase.InstituteDetailsTest.rowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import badge.CountDrawable;

import com.mellanix.easyschoolwebsite.AppTest;
import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.maintabs.MainTabsActivity;
import com.mellanix.easyschoolwebsite.ui.notification.NotificationActivity;
import com.mellanix.easyschoolwebsite.ui.settings.SettingsActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompareTest extends AppTest {

    /**
     * Written by each call to mark and read by open and the tests; it is static so the static
     * helpers share it.
     */
    static MainTabsActivity tabs;

    /** Mona on Home: marks these schools for compare; the names after null are nurseries. */
    static void mark(String... names) {
        loggedIn("mona@example.com", "mona1234");
        launch();
        tabs = next(MainTabsActivity.class);
        RecyclerView list = tabs.findViewById(R.id.home_list);
        waitUntil(() -> withText(list, "Greenfield International School") != null);
        for (String name : names) {
            // Before the nursery names, the filter is moved to nurseries, and the wait covers both
            // the nursery favourite-ids request and a known nursery row. Without it the next names
            // would be looked up in the school list.
            if (name == null) {
                settle();
                ((AppCompatSpinner) tabs.findViewById(R.id.filter_spinner)).setSelection(1, false);
                waitUntil(() -> !backend.requests("user/process/favourite-nurseries-ids").isEmpty()
                        && withText(list, "Little Stars Nursery") != null);
                continue;
            }
            // The name must already be on screen, since the add-compare button is found in the row
            // around its text.
            rowOf(withText(list, name)).findViewById(R.id.add_compare).performClick();
        }
    }

    /** The bottom bar's Compare tab. */
    static Compare open() {
        tabs.findViewById(R.id.compareFragment).performClick();
        // Lets the tab switch run before the fragment is looked up.
        waitUntil(() -> true);
        // The tab content is a child of the nav host fragment, and the primary navigation fragment
        // is the destination being shown.
        return (Compare) tabs.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static Compare bothPicked() {
        mark("Greenfield International School", "Nile Valley Language School");
        Compare compare = open();
        RecyclerView names = compare.getView().findViewById(R.id.schools_names);
        // Two rows mean both marked schools reached the names list, so both can be clicked.
        waitUntil(() -> names.getChildCount() == 2);
        // Each click picks one school, one for each comparison card.
        rowOf(withText(names, "Greenfield International School")).performClick();
        rowOf(withText(names, "Nile Valley Language School")).performClick();
        return compare;
    }

    @Test
    public void c1OpensFromTheBottomBarAndSaysNoInstitutionSelected() {
        // With no names, mark only signs in and opens Home, so nothing is marked for compare.
        mark();
        Compare compare = open();
        assertEquals("Compare", tabs.getSupportActionBar().getTitle());
        // Four tabs: the default About tab, then admission, facilities and fees at positions 1 to
        // 3, as c4 uses them.
        assertEquals(4, compare.tabs.getTabCount());
        assertEquals(2, ((AppCompatSpinner) compare.getView().findViewById(R.id.type_spinner)).getCount());
        assertEquals("No institution selected", ShadowToast.getTextOfLatestToast());
        assertFalse(compare.cardone.isShown() || compare.cardtwo.isShown());
        // Nothing marked means no compare-schools request goes out.
        assertTrue(backend.requests("user/process/compare-schools").isEmpty());
    }

    @Test
    public void c2EachTypeFetchesItsOwnMarkedSet() {
        // One school is marked, the filter is switched to nurseries, then two nurseries are
        // marked.
        mark("Greenfield International School", null, "Little Stars Nursery", "Happy Kids Nursery");
        Compare compare = open();
        RecyclerView names = compare.getView().findViewById(R.id.schools_names);
        waitUntil(() -> withText(names, "Greenfield International School") != null);
        // The school type lists only the single marked school, and not the nurseries marked in the
        // same session.
        assertEquals(1, names.getAdapter().getItemCount());
        settle();
        ((AppCompatSpinner) compare.getView().findViewById(R.id.type_spinner)).setSelection(1, false);
        waitUntil(() -> names.getAdapter().getItemCount() == 2 && withText(names, "Happy Kids Nursery") != null);
        // The two marked nurseries are sent as an array parameter, one string per id.
        assertEquals(List.of("1", "2"), backend.requests("user/process/compare-nurseries").get(0).get("nursery_id[]"));
    }

    @Test
    public void c3TwoPickedShowTheirAboutSideBySide() {
        Compare compare = bothPicked();
        waitUntil(() -> true);
        screenshot(compare.getView(), "compare");
        assertTrue(compare.institute1.getText().toString().startsWith("An international school in Maadi"));
        assertTrue(compare.institute2.getText().toString().startsWith("A language school"));
    }

    @Test
    public void c4TabsShowAdmissionFacilitiesAndFees() {
        Compare compare = bothPicked();
        compare.tabs.getTabAt(1).select();
        // The admission tab shows a date for the first school, and "No data" for the second, which
        // has none.
        assertEquals("2025-3-1", compare.institute1.getText().toString());
        assertEquals("No data", compare.institute2.getText().toString());
        compare.tabs.getTabAt(2).select();
        assertTrue(compare.institute1.getText().toString().startsWith("Student Type: \nMixed"));
        compare.tabs.getTabAt(3).select();
        // Fee lines read as "name: \namountEGP"; the first school lists a KG1 American fee and the
        // second a plain KG1 fee.
        assertTrue(compare.institute1.getText().toString().startsWith("KG1 American: \n95000EGP"));
        assertTrue(compare.institute2.getText().toString().startsWith("KG1: \n32000EGP"));
    }

    @Test
    public void c5MenuOpensNotificationsAndSettings() {
        mark();
        open();
        // The menu items are clicked through the hosting activity's shadow; each one must start
        // its own activity, checked with next.
        shadowOf(tabs).clickMenuItem(R.id.notification);
        next(NotificationActivity.class);
        shadowOf(tabs).clickMenuItem(R.id.settings);
        next(SettingsActivity.class);
    }

    @Test
    public void c6UnreadCountShowsOnTheBell() {
        mark();
        Compare compare = open();
        // The wait lasts until Compare holds its menu and the bell icon's count layer is a
        // CountDrawable, which is only true once an unread count has been applied.
        waitUntil(() -> compare.menu != null && ((LayerDrawable) compare.menu.findItem(R.id.notification).getIcon())
                .findDrawableByLayerId(R.id.ic_group_count) instanceof CountDrawable);
        // The count is read back as a string, so 3 unread notifications read as "3".
        assertEquals("3", ((CountDrawable) ((LayerDrawable) compare.menu.findItem(R.id.notification).getIcon())
                .findDrawableByLayerId(R.id.ic_group_count)).getCount());
    }

    @Test
    public void c7OfflineBannerGoesOnRetry() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The online network info is kept so it can be restored after the offline part.
        NetworkInfo online = cm.getActiveNetworkInfo();
        mark();
        // The network is dropped only after mark, so Home loads normally and only opening Compare
        // sees no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        Compare compare = open();
        View banner = compare.getView().findViewById(R.id.no_internet);
        assertTrue(banner.isShown());
        shadowOf(cm).setActiveNetworkInfo(online);
        // Retry is pressed only after connectivity is restored, and it must hide the banner.
        compare.getView().findViewById(R.id.retry_btn).performClick();
        assertFalse(banner.isShown());
    }
}
