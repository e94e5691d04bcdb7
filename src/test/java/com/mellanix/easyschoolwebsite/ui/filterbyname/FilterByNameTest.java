/*
 * Tests FilterByNameActivity, the name search opened by submitting a keyword in Home's search
 * view. searchFor() returns once the expected number of schools has arrived and school 1 is among
 * the ids. type() changes the filter spinner, whose positions 0 to 3 are schools, nurseries,
 * universities and teachers; teachers switch the list to a separate adapter. Other tests cover
 * searching while typing, quick keystrokes, empty and unmatched queries, row taps, heart and
 * compare, and the menu.
 */
package com.mellanix.easyschoolwebsite.ui.filterbyname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.home.Home;
import com.mellanix.easyschoolwebsite.ui.home.HomeAppTest;
import com.mellanix.easyschoolwebsite.ui.notification.NotificationActivity;
import com.mellanix.easyschoolwebsite.ui.nurserydetails.NurseryDetails;
import com.mellanix.easyschoolwebsite.ui.schooldetails.SchoolDetails;
import com.mellanix.easyschoolwebsite.ui.settings.SettingsActivity;
import com.mellanix.easyschoolwebsite.ui.teacherdetails.TeacherDetailsActivity;
import com.mellanix.easyschoolwebsite.ui.universitydetails.UniversityDetails;

import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import repository.DataRepository;

public class FilterByNameTest extends HomeAppTest {

    /** Home's search submitted with the keyword; the schools that match are shown. */
    FilterByNameActivity searchFor(String keyword, int schools) {
        Home home = openHome();
        ((SearchView) home.getView().findViewById(R.id.search)).setQuery(keyword, true);
        // Submitting the query on Home starts this activity, and open() gives it back.
        FilterByNameActivity byName = open(FilterByNameActivity.class).get();
        // Waiting for school 1 as well as the count makes sure the ids are filled in, not just the
        // results.
        waitUntil(() -> byName.institutes.size() == schools && byName.instituteIds.contains(1));
        return byName;
    }

    static void type(FilterByNameActivity byName, int type) {
        select((Spinner) byName.findViewById(R.id.filter_spinner), type);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void opensWithTheKeywordAndShowsTheMatchingSchools() {
        FilterByNameActivity byName = searchFor("an", 5);
        screenshot(byName.getWindow().getDecorView(), "search-by-name");
        // The keyword carries over into the activity's own search view.
        assertEquals("an", byName.searchView.getQuery().toString());
        // named in the app's language (English here), without ad rows
        assertEquals("Nile Valley Language School", ((TextView) row(byName.resultsList, 0).findViewById(R.id.school_name)).getText().toString());
        // The first auto-complete request carries the same keyword.
        assertEquals("an", backend.requests("main/auto-complete").get(0).get("keyword"));
        // mona's favourite schools are ids 1 and 3.
        assertEquals(List.of(1, 3), byName.institutesAdapter.favoriteIds);
    }

    @Test
    public void typeSelectorSearchesAgain() {
        FilterByNameActivity byName = searchFor("an", 5);
        type(byName, 1);
        waitUntil(() -> byName.institutes.size() == 1);
        assertEquals("Tiny Hands Nursery", byName.institutes.get(0).getNameEn());
        type(byName, 2);
        // Universities are the presenter's filter-type ordinal 3, not 2, and the wait holds until
        // the presenter has switched to it.
        waitUntil(() -> byName.institutes.size() == 1 && byName.presenter.filterType.ordinal() == 3);
        assertEquals("Alexandria Science University", byName.institutes.get(0).getNameEn());
        type(byName, 3);
        waitUntil(() -> byName.teachers.size() == 1);
        // Teachers have their own list and adapter, which replaces the institutes adapter on the
        // results list.
        assertSame(byName.teachersAdapter, byName.resultsList.getAdapter());
        assertEquals("Youssef Hany", byName.teachers.get(0).getName());
    }

    @Test
    public void typingSearchesAsYouType() {
        FilterByNameActivity byName = searchFor("an", 5);
        // false means typing alone, without submitting, still runs a search.
        byName.searchView.setQuery("cairo", false);
        waitUntil(() -> byName.institutes.size() == 2);
        assertEquals("Cairo American College Prep", byName.institutes.get(0).getNameEn());
    }

    @Test
    public void answersToQuickKeystrokesDoNotPileUp() {
        FilterByNameActivity byName = searchFor("an", 5);
        // The two keystrokes come in quick succession, so their answers can arrive close together.
        byName.searchView.setQuery("cai", false);
        byName.searchView.setQuery("cair", false);
        int[] answers = {0};
        byName.institutesAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                answers[0]++;
            }
        });
        // The observer waits for both answers. The list then holds Cairo's 2 matches rather than
        // rows from both answers added together.
        waitUntil(() -> answers[0] == 2);
        assertEquals(2, byName.institutes.size());
    }

    @Test
    public void emptyQuerySendsNothingAndNoMatchSaysNoData() {
        FilterByNameActivity byName = searchFor("an", 5);
        // Submitting an empty query must not add an auto-complete request.
        byName.searchView.setQuery("", true);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, backend.requests("main/auto-complete").size());
        // A keyword with no match empties the list and shows the no-data view.
        byName.searchView.setQuery("zzz", false);
        waitUntil(() -> byName.noDataView.getVisibility() == View.VISIBLE);
        assertEquals(0, byName.institutes.size());
    }

    @Test
    public void tappingAResultOpensItsDetails() {
        FilterByNameActivity byName = searchFor("an", 5);
        Class<?>[] screens = {SchoolDetails.class, NurseryDetails.class, UniversityDetails.class};
        // Types 0 to 2 each open their own details screen from row 0, in the order listed in
        // screens.
        for (int type = 0; type < 3; type++) {
            type(byName, type);
            waitUntil(() -> byName.institutes.size() > 0);
            row(byName.resultsList, 0).performClick();
            assertEquals(screens[type].getName(), started().getComponent().getClassName());
        }
        type(byName, 3);
        waitUntil(() -> byName.teachers.size() == 1);
        row(byName.resultsList, 0).performClick();
        android.content.Intent teacher = started();
        assertEquals(TeacherDetailsActivity.class.getName(), teacher.getComponent().getClassName());
        // The teacher row passes its id, 3, as an int extra.
        assertEquals(3, teacher.getIntExtra("id", 0));
    }

    @Test
    public void heartAndCompareOnAResult() {
        FilterByNameActivity byName = searchFor("an", 5);
        // Row 0 is school 2, so the heart sends school_id 2.
        row(byName.resultsList, 0).findViewById(R.id.add_fav).performClick();
        waitUntil(() -> backend.requests("user/process/add-favourite-school").size() == 1);
        assertEquals("2", backend.requests("user/process/add-favourite-school").get(0).get("school_id"));
        // Compare stores that same id, read back through a new DataRepository.
        row(byName.resultsList, 0).findViewById(R.id.add_compare).performClick();
        assertEquals(Set.of("2"), new DataRepository().getSchoolIds());
    }

    @Test
    public void menuOpensNotificationsAndSettings() {
        FilterByNameActivity byName = searchFor("an", 5);
        // Each menu item starts its own screen.
        shadowOf(byName).clickMenuItem(R.id.notification);
        assertEquals(NotificationActivity.class.getName(), started().getComponent().getClassName());
        shadowOf(byName).clickMenuItem(R.id.settings);
        assertEquals(SettingsActivity.class.getName(), started().getComponent().getClassName());
    }
}
