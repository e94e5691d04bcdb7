package com.mellanix.easyschoolwebsite.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.mellanix.easyschoolwebsite.AppTest;
import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.filter.FilterMainFragment;
import com.mellanix.easyschoolwebsite.ui.maintabs.MainTabsActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Base of the tests that start at Home: the screens a test opens are closed after it, so no late
 * answer reaches the next test.
 */
public abstract class HomeAppTest extends AppTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();
    protected ActivityController<MainTabsActivity> tabs;

    /** Mona opens the app: Home with the first page of schools, her hearts and the cities row. */
    protected Home openHome() {
        loggedIn("mona@example.com", "mona1234");
        launch();
        tabs = open(MainTabsActivity.class);
        Home home = (Home) tabs.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getFragments().get(0);
        waitUntil(() -> home.institutes.size() == 13 && home.cities.size() == 4 && home.instituteIds.contains(1));
        return home;
    }

    /** Home's filter button, with the sheet's cities and facilities loaded. */
    protected FilterMainFragment openSheet() {
        Home home = openHome();
        home.filter_fab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FilterMainFragment sheet = (FilterMainFragment) home.getParentFragmentManager().findFragmentByTag("filter");
        waitUntil(() -> sheet.facilities.size() == 6 && sheet.citiesspinner.getCount() == 4);
        return sheet;
    }

    /** Ticks (or unticks) values of one facility's multi-select in the sheet and confirms. */
    protected static void tick(FilterMainFragment sheet, int facility, int... values) {
        row(sheet.facilities_search, facility).findViewById(R.id.facility_list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        for (int value : values) {
            dialog.getListView().performItemClick(null, value, value);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds the activity the last step started, as the system would. */
    protected <T extends Activity> ActivityController<T> open(Class<T> type) {
        Intent intent = started();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** Builds an activity from an intent the system delivers. */
    protected <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(0, controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @After
    public void closeScreens() {
        // runs what the last step posted, e.g. ButterKnife's re-enabling of clicks, which is static
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    protected static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks an entry of a spinner as a tap in its dropdown does (Robolectric's one-argument form reports it twice). */
    protected static void select(Spinner spinner, int position) {
        settle();
        spinner.setSelection(position, false);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
