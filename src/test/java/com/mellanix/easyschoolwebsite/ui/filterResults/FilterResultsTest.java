/*
 * Runs a Cairo search from the filter sheet and checks FilterResultsActivity. It covers the
 * results and tags shown, the main/filter parameters sent, tag removal, scrolling at the last
 * page, row taps, heart and compare, retry and up. search() does the sheet work and returns the
 * started activity. lastFilter() reads the newest recorded filter request, whose keys the tests
 * compare after each change.
 */
package com.mellanix.easyschoolwebsite.ui.filterResults;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.filter.FilterMainFragment;
import com.mellanix.easyschoolwebsite.ui.home.HomeAppTest;
import com.mellanix.easyschoolwebsite.ui.schooldetails.SchoolDetails;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import repository.DataRepository;

public class FilterResultsTest extends HomeAppTest {

    /** Filters Cairo's schools in the sheet, by district (0 = none) and "Other data" values. */
    FilterResultsActivity search(int district, int... otherData) {
        FilterMainFragment sheet = openSheet();
        select(sheet.citiesspinner, 1);
        waitUntil(() -> sheet.districtspinner.getCount() == 5);
        // District 0 is the spinner's hint position, meaning no district.
        select(sheet.districtspinner, district);
        if (otherData.length > 0) {
            tick(sheet, 5, otherData);
        }
        sheet.search.performClick();
        // open() gives back the results activity that the search button just started.
        return open(FilterResultsActivity.class).get();
    }

    Map<String, Object> lastFilter() {
        List<Map<String, Object>> sent = backend.requests("main/filter");
        return sent.get(sent.size() - 1);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void resultsShowTheCitysSchoolsUnderTheirTags() {
        FilterResultsActivity results = search(0);
        // The wait covers both the 8 Cairo schools and the 2 favourite ids, so the screenshot and
        // the heart states are complete.
        waitUntil(() -> results.institutes.size() == 8 && results.schoolsAdapter.favoriteIds.size() == 2);
        screenshot(results.getWindow().getDecorView(), "filter-results");
        assertEquals(List.of("School", "cairo"), results.tagview.getTags());
        assertEquals("Greenfield International School", ((android.widget.TextView) row(results.schools, 1).findViewById(R.id.school_name)).getText().toString());
        assertEquals("cairo", lastFilter().get("city_slug_en"));
        // With no district picked, the request asks for all districts with all_district 1.
        assertEquals("1", lastFilter().get("all_district"));
        assertEquals(List.of(1, 3), results.schoolsAdapter.favoriteIds);
    }

    @Test
    public void scrollingAtTheLastPageAsksNoMore() {
        FilterResultsActivity results = search(0);
        waitUntil(() -> results.institutes.size() == 8);
        // All 8 results arrive with the first request, so scrolling to the end must add no second
        // filter request.
        results.schools.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, backend.requests("main/filter").size());
    }

    @Test
    public void removingATagFetchesWithoutIt() {
        // Maadi plus Swimming pool narrow Cairo to 2 schools, and only the chosen district and
        // facility get removable tags ending in x.
        FilterResultsActivity results = search(2, 0);
        waitUntil(() -> results.institutes.size() == 2);
        assertEquals(List.of("School", "cairo", "maadi   x", "Swimming pool   x"), results.tagview.getTags());
        assertEquals("Swimming pool", lastFilter().get("facility_valus_slug_en[]"));
        // Index 3 goes first so that the district tag is still at index 2 once the facility tag is
        // gone.
        results.tagview.getChildAt(3).performClick();
        // Without the facility, 3 schools come back and no facility key is sent.
        waitUntil(() -> results.institutes.size() == 3);
        assertNull(lastFilter().get("facility_valus_slug_en[]"));
        // Removing the district as well returns all 8 schools, sends all_district 1 again and
        // leaves only the fixed tags.
        results.tagview.getChildAt(2).performClick();
        waitUntil(() -> results.institutes.size() == 8);
        assertEquals("1", lastFilter().get("all_district"));
        assertEquals(List.of("School", "cairo"), results.tagview.getTags());
    }

    @Test
    public void tappingAResultOpensTheSchool() {
        FilterResultsActivity results = search(0);
        waitUntil(() -> results.institutes.size() == 8);
        row(results.schools, 2).performClick();
        Intent details = started();
        assertEquals(SchoolDetails.class.getName(), details.getComponent().getClassName());
        // Row 2 is Nile Valley Language School; the intent carries its slug and marks it as a
        // school.
        assertEquals("nile-valley-language-school", details.getStringExtra("slug_en"));
        assertTrue(details.getBooleanExtra("school", false));
    }

    @Test
    public void heartAndCompareOnAResult() {
        FilterResultsActivity results = search(0);
        // Waiting until favourite 1 is loaded means the favourite list is known before a heart is
        // tapped.
        waitUntil(() -> results.institutes.size() == 8 && results.schoolsAdapter.favoriteIds.contains(1));
        row(results.schools, 2).findViewById(R.id.add_fav).performClick();
        waitUntil(() -> backend.requests("user/process/add-favourite-school").size() == 1);
        assertEquals("2", backend.requests("user/process/add-favourite-school").get(0).get("school_id"));
        row(results.schools, 2).findViewById(R.id.add_compare).performClick();
        // The compare tap must store school id 2, read back through a new DataRepository.
        assertEquals(Set.of("2"), new DataRepository().getSchoolIds());
    }

    @Test
    public void upLeavesAndRetryFetchesAgain() {
        FilterResultsActivity results = search(0);
        waitUntil(() -> results.institutes.size() == 8);
        results.findViewById(R.id.retry_btn).performClick();
        waitUntil(() -> backend.requests("main/filter").size() == 2 && !results.progressDialog.isShowing());
        // Up finishes the activity.
        results.onSupportNavigateUp();
        assertTrue(results.isFinishing());
    }
}
