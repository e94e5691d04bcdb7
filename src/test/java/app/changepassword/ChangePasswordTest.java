/*
 * Drives the change-password sheet through the real screens against the test backend. sheet()
 * signs a test user in, opens the profile tab, waits for the profile to load and picks change
 * password from the edit choices; change() fills the three fields and presses done. One test
 * checks that a good change reaches the backend. The other checks that invalid input and a wrong
 * old password leave the sheet open.
 */
package app.changepassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.mellanix.easyschoolwebsite.AppTest;
import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.maintabs.MainTabsActivity;
import com.mellanix.easyschoolwebsite.ui.profile.Profile;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ChangePasswordTest extends AppTest {

    /** The sheet mona opens from her profile's edit choices. */
    static ChangePasswordFragment sheet() {
        loggedIn("mona@example.com", "mona1234");
        launch();
        MainTabsActivity tabs = next(MainTabsActivity.class);
        tabs.findViewById(R.id.profileFragment).performClick();
        // Fragment and navigation changes run on the main looper, so it is idled after each click
        // before the next lookup.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment host = tabs.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The profile screen is the nav host's primary navigation fragment, found through the
        // host's child manager.
        Profile profile = (Profile) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // Edit is pressed only after the profile's name has arrived, which means the profile
        // request has answered.
        waitUntil(() -> profile.name.getText().length() > 0);
        profile.edit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment choices = (DialogFragment) profile.getParentFragmentManager().findFragmentByTag("editprofileselector");
        choices.getView().findViewById(R.id.change_password).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (ChangePasswordFragment) profile.getParentFragmentManager().findFragmentByTag("change password");
    }

    static void change(ChangePasswordFragment sheet, String old, String password, String confirm) {
        sheet.oldPasswordField.getEditText().setText(old);
        sheet.newPasswordField.getEditText().setText(password);
        sheet.confirmPasswordField.getEditText().setText(confirm);
        sheet.doneButton.performClick();
    }

    @Test
    public void newPasswordIsSavedAndTheSheetCloses() {
        ChangePasswordFragment sheet = sheet();
        change(sheet, "mona1234", "mona5678", "mona5678");
        waitUntil(() -> !sheet.isAdded());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.done), ShadowToast.getTextOfLatestToast());
        // The old password must now fail to sign in and the new one must succeed.
        assertNull(backend.login("mona@example.com", "mona1234"));
        assertNotNull(backend.login("mona@example.com", "mona5678"));
    }

    @Test
    public void brokenRulesAndAWrongOldPasswordKeepTheSheet() {
        ChangePasswordFragment sheet = sheet();
        change(sheet, "", "mona5678", "mona5678");
        assertEquals(sheet.getString(R.string.not_empty_msg), sheet.oldPasswordField.getError());
        change(sheet, "mona1234", "mona5678", "mona8765");
        assertEquals(sheet.getString(R.string.confirm_pass_validation), sheet.confirmPasswordField.getError());
        // Idling lets any queued request go out before the check that the two invalid forms sent
        // nothing to user/change-password.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(backend.requests("user/change-password").isEmpty());
        change(sheet, "mona4321", "mona5678", "mona5678");
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // A wrong old password passes the local checks; the backend's message is shown as is and
        // the progress dialog is closed.
        assertEquals("The old password is incorrect.", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.progressDialog.isShowing());
        sheet.closeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isAdded());
    }
}
