package com.mellanix.easyschoolwebsite.ui.profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.mellanix.easyschoolwebsite.AppTest;
import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.editprofile.EditUserProfile;
import com.mellanix.easyschoolwebsite.ui.maintabs.MainTabsActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import org.robolectric.annotation.GraphicsMode;

import badge.CountDrawable;

/**
 * Base of the profile, community and notification tests: the tab a user taps, the bell's count,
 * a shown sheet.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AreaTest extends AppTest {

    /** The main tabs the launcher routed to, to pause and resume them as the system would. */
    public static ActivityController<MainTabsActivity> tabs;

    /** The main tabs of a logged-in user, with the given tab tapped. */
    public static <T extends Fragment> T tab(int id) {
        return tab(id, "mona@example.com", "mona1234", "Mona Adel");
    }

    /** The main tabs of this user, logged in, with the given tab tapped. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T tab(int id, String email, String password, String name) {
        loggedIn(email, password).setName(name);
        launch();
        tabs = Robolectric.buildActivity(MainTabsActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        return tap(AreaTest.tabs.get(), id);
    }

    /** The tab shown once the user tapped it in the bottom bar. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T tap(MainTabsActivity tabs, int id) {
        tabs.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (T) tabs.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The edit-profile sheet, opened from the Profile tab's Edit button and its selector's Edit profile. */
    public static EditUserProfile editProfile(Profile profile) {
        profile.edit.performClick();
        DialogFragment selector = sheet(profile.getParentFragmentManager(), "editprofileselector");
        selector.getView().findViewById(R.id.edit_profile).performClick();
        return sheet(profile.getParentFragmentManager(), "edit profile");
    }

    /** The count drawn on the bell of the screen's toolbar menu. */
    public static String badge(Activity activity) {
        LayerDrawable icon = (LayerDrawable) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.notification).getIcon();
        Drawable layer = icon.findDrawableByLayerId(R.id.ic_group_count);
        return layer instanceof CountDrawable ? ((CountDrawable) layer).getCount() : null;
    }

    /** The sheet shown under this tag, once the main looper ran. */
    @SuppressWarnings("unchecked")
    public static <T extends DialogFragment> T sheet(FragmentManager manager, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return (T) manager.findFragmentByTag(tag);
    }
}
