/*
 * Tests FilterMainFragment, the filter sheet that HomeAppTest's openSheet() opens from Home.
 * Cities and facilities load when the sheet opens, and choosing a city fetches its districts.
 * Ticking values in a facility row fills two matching lists of names and ids. Search starts
 * FilterResultsActivity with the choices as extras, or refuses when no city is chosen.
 */
package com.mellanix.easyschoolwebsite.ui.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.data.model.base.City;
import com.mellanix.easyschoolwebsite.data.model.base.District;
import com.mellanix.easyschoolwebsite.ui.filterResults.FilterResultsActivity;
import com.mellanix.easyschoolwebsite.ui.home.HomeAppTest;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

public class FilterTest extends HomeAppTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sheetLoadsCitiesAndFacilities() {
        FilterMainFragment sheet = openSheet();
        screenshot(sheet.requireDialog().getWindow().getDecorView(), "filter-sheet");
        // Position 0 is the City hint, so real cities start at 1; Alexandria at 3 makes 4 entries
        // in all, the count checked after retry.
        assertEquals("City", ((City) sheet.citiesspinner.getItemAtPosition(0)).getNameEn());
        assertEquals("Alexandria", ((City) sheet.citiesspinner.getItemAtPosition(3)).getNameEn());
        assertEquals("Other data", ((TextView) row(sheet.facilities_search, 5).findViewById(R.id.facility_name)).getText().toString());
    }

    @Test
    public void pickingACityLoadsItsDistricts() {
        FilterMainFragment sheet = openSheet();
        select(sheet.citiesspinner, 2);
        // Giza's district spinner has 4 entries with Dokki at position 2, and the request carries
        // city_id 2.
        waitUntil(() -> sheet.districtspinner.getCount() == 4);
        assertEquals("2", backend.requests("main/get-districts").get(0).get("city_id"));
        assertEquals("Dokki", ((District) sheet.districtspinner.getItemAtPosition(2)).getNameEn());
    }

    @Test
    public void tickingFacilityValuesCollectsThem() {
        FilterMainFragment sheet = openSheet();
        // Row 5 is Other data; its values 0 and 1 are Swimming pool and School bus, with ids 18
        // and 19.
        tick(sheet, 5, 0, 1);
        assertEquals(List.of("Swimming pool", "School bus"), sheet.selectedFacilities);
        assertEquals(List.of("18", "19"), sheet.selectedFacilityIds);
        // Ticking value 0 again removes Swimming pool from the names, leaving School bus.
        tick(sheet, 5, 0);
        assertEquals(List.of("School bus"), sheet.selectedFacilities);
    }

    @Test
    public void searchOpensTheResultsWithTheChosenValues() {
        FilterMainFragment sheet = openSheet();
        select(sheet.citiesspinner, 1);
        // Cairo's district spinner has 5 entries; position 2 is maadi, sent as a lower-case slug,
        // as the city is.
        waitUntil(() -> sheet.districtspinner.getCount() == 5);
        select(sheet.districtspinner, 2);
        sheet.from.setText("20000");
        sheet.to.setText("100000");
        tick(sheet, 5, 0);
        sheet.search.performClick();
        Intent sent = started();
        assertEquals(FilterResultsActivity.class.getName(), sent.getComponent().getClassName());
        assertEquals("cairo", sent.getStringExtra("city"));
        assertEquals("maadi", sent.getStringExtra("District"));
        assertEquals("20000", sent.getStringExtra("from"));
        assertEquals(List.of("Swimming pool"), sent.getStringArrayListExtra("facilities"));
    }

    @Test
    public void searchWithoutACityShowsTheErrorAndStaysPut() {
        FilterMainFragment sheet = openSheet();
        sheet.search.performClick();
        assertNotNull(((TextView) sheet.citiesspinner.getSelectedView()).getError());
        // A missing city must stop the search before any activity is started.
        assertNull(started());
    }

    @Test
    public void retryLoadsTheChoicesAgainWithoutDuplicates() {
        FilterMainFragment sheet = openSheet();
        SpinnerAdapter cities = sheet.citiesspinner.getAdapter();
        int[] reloaded = {0};
        sheet.facilitiesAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloaded[0]++;
            }
        });
        // Retry must give the cities spinner a new adapter and refresh the facilities once. It
        // must leave 4 cities and 6 facilities, not doubled lists.
        sheet.getView().findViewById(R.id.retry_btn).performClick();
        waitUntil(() -> reloaded[0] == 1 && sheet.citiesspinner.getAdapter() != cities);
        assertEquals(4, sheet.citiesspinner.getCount());
        assertEquals(6, sheet.facilities.size());
    }
}
