/*
 * Robolectric tests of the Home tab. Each test starts from openHome and drives the screen as a
 * user would: picking a category in the spinner, scrolling, tapping city chips, typing in the
 * search box, and tapping rows, hearts and compare toggles. The tests check what Home holds
 * (institute and teacher lists, favourite ids, cities, the suggestions cursor) and also read back,
 * per endpoint, the parameters that reached the backend. A tap that navigates is followed by
 * started(), which takes the next started intent so its target class and extras can be checked.
 * Answers arrive asynchronously, so state that depends on a load is awaited with waitUntil.
 */
package com.mellanix.easyschoolwebsite.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.filter.FilterMainFragment;
import com.mellanix.easyschoolwebsite.ui.filterbyname.FilterByNameActivity;
import com.mellanix.easyschoolwebsite.ui.notification.NotificationActivity;
import com.mellanix.easyschoolwebsite.ui.nurserydetails.NurseryDetails;
import com.mellanix.easyschoolwebsite.ui.schooldetails.SchoolDetails;
import com.mellanix.easyschoolwebsite.ui.settings.SettingsActivity;
import com.mellanix.easyschoolwebsite.ui.startpage.StartPage;
import com.mellanix.easyschoolwebsite.ui.teacherdetails.TeacherDetailsActivity;
import com.mellanix.easyschoolwebsite.ui.universitydetails.UniversityDetails;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import badge.CountDrawable;
import repository.DataRepository;

public class HomeTest extends HomeAppTest {

    /**
     * Finds the category spinner inside Home's view and picks a position through HomeAppTest's
     * select, which sets it without animation and then idles the looper. The positions these tests
     * use are 0 schools, 1 nurseries, 2 universities and 3 teachers.
     */
    static void select(Home home, int category) {
        select((Spinner) home.getView().findViewById(R.id.filter_spinner), category);
    }

    /**
     * Native graphics mode lets the screenshot below render the real layout.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void firstLoadShowsSchoolsWithAdRowsHeartsAndCities() {
        Home home = openHome();
        screenshot(home.getView(), "home");
        assertEquals("Greenfield International School", home.institutes.get(1).getNameEn());
        // Index 0 is an ad row (getAd() is 1), so the first real school sits at index 1 and later
        // tests start tapping at row 1 or 2.
        assertEquals(1, home.institutes.get(0).getAd());
        assertEquals("1", backend.requests("school/get-all").get(0).get("page"));
        // The favourite ids 1 and 3 are the ones openHome waited for, so hearts are known before
        // any row is checked.
        assertEquals(List.of(1, 3), home.institutionsAdapter.favoriteIds);
        assertEquals("Cairo", home.cities.get(1).getNameEn());
        // The cities list also starts with an "All" entry at index 0, so the four cities are All
        // plus three named ones.
        assertEquals("All", home.cities.get(0).getSlugEn());
        // ad rows hold the real AdView; offline nothing loads into it
        AdView ad = row(home.recyclerView, 0).findViewById(R.id.adView);
        assertEquals(0, ad.getChildCount());
    }

    @Test
    public void categorySpinnerSwitchesTheList() {
        Home home = openHome();
        select(home, 1);
        // Switching category reloads both the list and the favourite ids: the nursery list has 5
        // entries counting the ad row, and its favourites become just [1].
        waitUntil(() -> home.institutes.size() == 5 && home.instituteIds.equals(List.of(1)));
        assertEquals("Little Stars Nursery", home.institutes.get(1).getNameEn());
        select(home, 2);
        waitUntil(() -> home.institutes.size() == 4);
        assertEquals("Cairo Technology University", home.institutes.get(1).getNameEn());
        // For universities the cities row is hidden.
        assertEquals(View.GONE, home.citiesLayout.getVisibility());
        select(home, 3);
        waitUntil(() -> home.teachers.size() == 7);
        // Teachers use a separate adapter, which is swapped into the same RecyclerView.
        assertSame(home.teachersAdapter, home.recyclerView.getAdapter());
        assertEquals("Ahmed Samir", home.teachers.get(1).getName());
    }

    @Test
    public void scrollingToTheEndLoadsPageTwoThenSaysNoMore() {
        Home home = openHome();
        // Scrolling far past the end reaches the last row, which asks for page 2.
        home.recyclerView.scrollBy(0, 100000);
        home.recyclerView.scrollBy(0, -1); // still at the end while page 2 loads: nothing more is asked
        home.recyclerView.scrollBy(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // While page 2 is still loading, the "no more" message, which is no_more followed by
        // school, must not be shown.
        assertNull(withText(home.requireActivity().getWindow().getDecorView(),
                home.getString(R.string.no_more) + home.getString(R.string.school)));
        // The 13 rows of page 1 plus 3 rows from page 2 give 16.
        waitUntil(() -> home.institutes.size() == 16);
        assertEquals("2", backend.requests("school/get-all").get(1).get("page"));
        // Scrolling down hides the filter button.
        assertTrue(home.filter_fab.isOrWillBeHidden());
        // A second scroll to the end finds no further page: the message appears and no third
        // request is sent, so the count stays at 2.
        home.recyclerView.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(withText(home.requireActivity().getWindow().getDecorView(),
                home.getString(R.string.no_more) + home.getString(R.string.school)));
        assertEquals(2, backend.requests("school/get-all").size());
    }

    @Test
    public void cityFilterShowsThatCityFromPageOneAndAllReloads() {
        Home home = openHome();
        RecyclerView cities = home.getView().findViewById(R.id.cities_list);
        // Position 2 in the cities row is the second named city after All.
        row(cities, 2).performClick();
        waitUntil(() -> home.institutes.size() == 4);
        // A city filter goes to main/filter rather than school/get-all, starting again from page 1
        // with the current category as key.
        Map<String, Object> sent = backend.requests("main/filter").get(0);
        assertEquals("giza", sent.get("city_slug_en"));
        assertEquals("1", sent.get("page"));
        assertEquals("School", sent.get("key"));
        assertEquals("Dokki Language School", home.institutes.get(1).getNameEn());
        // The adapter remembers the tapped city's id so its chip can stay marked.
        assertEquals(2, home.citiesAdapter.selectedCityId);
        // Tapping All drops the city and reloads through school/get-all, which makes that
        // endpoint's second request.
        row(cities, 0).performClick();
        waitUntil(() -> home.institutes.size() == 13);
        assertEquals(2, backend.requests("school/get-all").size());
    }

    @Test
    public void categoryChangeDropsTheCityAndNurseriesFilterByCity() {
        Home home = openHome();
        RecyclerView cities = home.getView().findViewById(R.id.cities_list);
        row(cities, 2).performClick();
        waitUntil(() -> home.institutes.size() == 4);
        // Changing category resets the city: currentFilter goes back to "All" and no city id stays
        // selected.
        select(home, 1);
        waitUntil(() -> home.institutes.size() == 5);
        assertEquals("All", home.currentFilter);
        assertEquals(0, home.citiesAdapter.selectedCityId);
        // A city tapped while nurseries are shown sends key "Nursery", as the second main/filter
        // request.
        row(cities, 1).performClick();
        waitUntil(() -> home.institutes.size() == 3);
        assertEquals("Nursery", backend.requests("main/filter").get(1).get("key"));
        assertEquals("Happy Kids Nursery", home.institutes.get(2).getNameEn());
    }

    /**
     * The 200dp-wide screen keeps the cities row from fitting, so the arrows have something to
     * scroll.
     */
    @Test
    @Config(qualifiers = "w200dp-h891dp-xxhdpi")
    public void arrowsMoveTheCitiesRowByOne() {
        Home home = openHome();
        // The last fully visible city index is taken as the reference: "next" must move it by
        // exactly one, and "previous" must bring index 0 fully back into view.
        int last = home.citiesLayoutManager.findLastCompletelyVisibleItemPosition();
        home.getView().findViewById(R.id.next_city).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(last + 1, home.citiesLayoutManager.findLastCompletelyVisibleItemPosition());
        home.getView().findViewById(R.id.previous_city).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, home.citiesLayoutManager.findFirstCompletelyVisibleItemPosition());
    }

    @Test
    public void typingShowsSuggestionsOfEveryType() {
        Home home = openHome();
        ((SearchView) home.getView().findViewById(R.id.search)).setQuery("an", false);
        waitUntil(() -> home.suggestionsAdapter.getCursor() != null);
        Cursor c = home.suggestionsAdapter.getCursor();
        // The 8 suggestions mix every type. Column 1 holds the name and column 2 the type, e.g.
        // row 5 is a nursery and row 7 a teacher.
        assertEquals(8, c.getCount());
        c.moveToPosition(5);
        assertEquals("Tiny Hands Nursery", c.getString(1));
        assertEquals("Nursery", c.getString(2));
        c.moveToPosition(7);
        assertEquals("Youssef Hany", c.getString(1));
        assertEquals("Teacher", c.getString(2));
        ((SearchView) home.getView().findViewById(R.id.search)).setQuery("", false);
        assertEquals(1, backend.requests("main/auto-complete").size());
    }

    @Test
    public void pickingASuggestionOpensItsDetails() {
        Home home = openHome();
        SearchView search = home.getView().findViewById(R.id.search);
        search.setQuery("an", false);
        waitUntil(() -> home.suggestionsAdapter.getCursor() != null);
        SearchView.SearchAutoComplete text = search.findViewById(R.id.search_src_text);
        // The list's click listener is called directly. Position 6 is a university suggestion,
        // which opens UniversityDetails with its slug.
        text.getOnItemClickListener().onItemClick(null, null, 6, 6);
        Intent uni = started();
        assertEquals(UniversityDetails.class.getName(), uni.getComponent().getClassName());
        assertEquals("alexandria-science-university", uni.getStringExtra("slug_en"));
        // Position 7 is the teacher suggestion seen above; a teacher is opened by the int extra
        // "id" (here 3) instead of a slug.
        text.getOnItemClickListener().onItemClick(null, null, 7, 7);
        assertEquals(3, started().getIntExtra("id", 0));
    }

    @Test
    public void submittingASearchOpensSearchByName() {
        Home home = openHome();
        ((SearchView) home.getView().findViewById(R.id.search)).setQuery("an", true);
        FilterByNameActivity byName = open(FilterByNameActivity.class).get();
        assertEquals("an", byName.getIntent().getStringExtra("keyword"));
        // The new screen loads its own results for the keyword.
        waitUntil(() -> byName.institutes.size() == 5);
    }

    @Test
    public void tappingARowOpensItsDetails() {
        Home home = openHome();
        // Row 2 is the second school, since row 0 is an ad.
        row(home.recyclerView, 2).performClick();
        Intent school = started();
        assertEquals(SchoolDetails.class.getName(), school.getComponent().getClassName());
        assertEquals("nile-valley-language-school", school.getStringExtra("slug_en"));
        // Each category opens its own details screen from a tapped row; the teacher list has no ad
        // offset at row 2 worth relying on, so only the target class is checked there.
        select(home, 1);
        waitUntil(() -> home.institutes.size() == 5);
        row(home.recyclerView, 1).performClick();
        assertEquals(NurseryDetails.class.getName(), started().getComponent().getClassName());
        select(home, 2);
        waitUntil(() -> home.institutes.size() == 4);
        row(home.recyclerView, 1).performClick();
        assertEquals(UniversityDetails.class.getName(), started().getComponent().getClassName());
        select(home, 3);
        waitUntil(() -> home.teachers.size() == 7);
        row(home.recyclerView, 2).performClick();
        assertEquals(TeacherDetailsActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void heartAddsAndRemovesAFavourite() {
        Home home = openHome();
        View heart = row(home.recyclerView, 2).findViewById(R.id.add_fav);
        // The first tap on an unhearted school adds it, and the second tap removes it; both send
        // school_id "2".
        heart.performClick();
        waitUntil(() -> backend.requests("user/process/add-favourite-school").size() == 1);
        assertEquals("2", backend.requests("user/process/add-favourite-school").get(0).get("school_id"));
        heart.performClick();
        waitUntil(() -> backend.requests("user/process/delete-favourite-school").size() == 1);
        assertEquals("2", backend.requests("user/process/delete-favourite-school").get(0).get("school_id"));
        select(home, 1);
        // Waiting for the nursery favourites as well as the list makes sure the heart state is
        // settled before the tap. Nurseries then use their own endpoint and the nursery_id
        // parameter.
        waitUntil(() -> home.institutes.size() == 5 && home.instituteIds.equals(List.of(1)));
        row(home.recyclerView, 2).findViewById(R.id.add_fav).performClick();
        waitUntil(() -> backend.requests("user/process/add-favourite-nursery").size() == 1);
        assertEquals("2", backend.requests("user/process/add-favourite-nursery").get(0).get("nursery_id"));
    }

    @Test
    public void compareToggleIsSavedWhereCompareReadsIt() {
        Home home = openHome();
        // The compare toggle writes straight into DataRepository's school compare set, which a new
        // repository instance reads back. A second tap removes the id again.
        row(home.recyclerView, 2).findViewById(R.id.add_compare).performClick();
        assertEquals(Set.of("2"), new DataRepository().getSchoolIds());
        row(home.recyclerView, 2).findViewById(R.id.add_compare).performClick();
        assertEquals(Set.of(), new DataRepository().getSchoolIds());
    }

    @Test
    public void compareHoldsAtMostTen() {
        // Ten ids are stored before Home opens, so the set is already at its limit.
        new DataRepository().saveSchoolCompareSet(Set.of("3", "4", "5", "6", "7", "8", "9", "10", "11", "12"));
        Home home = openHome();
        row(home.recyclerView, 2).findViewById(R.id.add_compare).performClick();
        // An 11th school is refused with the limit toast and the set stays at ten.
        assertEquals(home.getString(R.string.compare_limit_msg), ShadowToast.getTextOfLatestToast());
        assertEquals(10, new DataRepository().getSchoolIds().size());
    }

    @Test
    public void filterButtonOpensTheSheetForSchoolsOnly() {
        Home home = openHome();
        home.filter_fab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // For schools the filter button opens the sheet under the tag "filter" and loads its six
        // facilities.
        FilterMainFragment sheet = (FilterMainFragment) home.getParentFragmentManager().findFragmentByTag("filter");
        waitUntil(() -> sheet.facilities.size() == 6);
        select(home, 1);
        waitUntil(() -> home.institutes.size() == 5);
        // For nurseries the same button only shows a "Coming soon" toast.
        home.filter_fab.performClick();
        assertEquals("Coming soon", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bellShowsTheUnreadCountWhenHomeIsBack() {
        Home home = openHome();
        // a count that comes before the menu is built is dropped; the next resume asks again
        tabs.pause().resume();
        // The badge counts only once the menu exists and the bell icon's count layer has been
        // replaced by a CountDrawable.
        waitUntil(() -> home.menu != null && ((LayerDrawable) home.menu.findItem(R.id.notification).getIcon())
                .findDrawableByLayerId(R.id.ic_group_count) instanceof CountDrawable);
        CountDrawable badge = (CountDrawable) ((LayerDrawable) home.menu.findItem(R.id.notification).getIcon())
                .findDrawableByLayerId(R.id.ic_group_count);
        assertEquals("3", badge.getCount());
    }

    @Test
    public void menuOpensNotificationsAndSettings() {
        Home home = openHome();
        // The bell is an action item with its own view, so it can be clicked directly. Settings
        // sits in the menu and is reached through clickMenuItem.
        home.requireActivity().findViewById(R.id.notification).performClick();
        assertEquals(NotificationActivity.class.getName(), started().getComponent().getClassName());
        shadowOf(home.requireActivity()).clickMenuItem(R.id.settings);
        assertEquals(SettingsActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void retryShowsTheBannerOfflineAndReloadsOnline() {
        Home home = openHome();
        ConnectivityManager cm = (ConnectivityManager) home.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is marked disconnected, so a retry only shows the banner.
        shadowOf(cm.getActiveNetworkInfo()).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        home.getView().findViewById(R.id.retry_btn).performClick();
        assertEquals(View.VISIBLE, home.no_internet.getVisibility());
        // The list already loaded stays in place while offline.
        waitUntil(() -> home.institutes.size() == 13);
        shadowOf(cm.getActiveNetworkInfo()).setConnectionStatus(NetworkInfo.State.CONNECTED);
        // Back online, a retry hides the banner and reloads the cities and the list.
        home.getView().findViewById(R.id.retry_btn).performClick();
        assertEquals(View.GONE, home.no_internet.getVisibility());
        waitUntil(() -> backend.requests("main/get-cities").size() == 3 && home.institutes.size() == 13);
        assertEquals(4, home.cities.size());
    }

    @Test
    public void expiredSessionShowsTheServerMessageAndGoesToStartPage() {
        Home home = openHome();
        // After the reset, the heart's request is answered with the server's "Unauthenticated."
        // message. That message is shown, and the app returns to StartPage.
        backend.reset();
        row(home.recyclerView, 2).findViewById(R.id.add_fav).performClick();
        waitUntil(() -> withText(home.requireActivity().getWindow().getDecorView(), "Unauthenticated.") != null);
        assertEquals(StartPage.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void teacherHeartSaysComingSoon() {
        Home home = openHome();
        select(home, 3);
        waitUntil(() -> home.teachers.size() == 7);
        // Hearts on teacher rows only show a "Coming soon" toast.
        row(home.recyclerView, 1).findViewById(R.id.add_fav).performClick();
        assertEquals("Coming soon", ShadowToast.getTextOfLatestToast());
    }
}
