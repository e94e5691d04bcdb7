/*
 * Robolectric tests of the profile tab and of the sheets opened from its Edit button, for a
 * logged-in user. profile() opens the tab and waits for the user's name, keeping the hosting
 * activity in host. editor() opens the edit-profile sheet and waits for its district list and
 * school lookup. It then types a valid phone and lets the district reloads end, so each test
 * starts from a settled form. Tests check the shown fields, the bell count, the menu, the
 * prefilled form, school autocomplete, the fields sent on save, local and server validation, photo
 * picking and the change-password sheet.
 */
package com.mellanix.easyschoolwebsite.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.editprofile.EditUserProfile;
import com.mellanix.easyschoolwebsite.ui.maintabs.MainTabsActivity;
import com.mellanix.easyschoolwebsite.ui.notification.NotificationActivity;
import com.mellanix.easyschoolwebsite.ui.settings.SettingsActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.changepassword.ChangePasswordFragment;
public class ProfileTest extends AreaTest {

    /**
     * The main tabs activity holding the profile fragment. Menu clicks, results of activities the
     * sheets start, and screenshots all go through it, since the profile and its sheets are
     * fragments.
     */
    MainTabsActivity host;

    Profile profile() {
        Profile profile = tab(R.id.profileFragment);
        host = (MainTabsActivity) profile.getActivity();
        // The profile's data arrives after the tab shows, so an empty name means the load has not
        // answered yet.
        waitUntil(() -> profile.name.getText().length() > 0);
        return profile;
    }

    EditUserProfile editor(Profile profile) {
        EditUserProfile editor = editProfile(profile);
        waitUntil(() -> editor.districtSpinner.getCount() > 1);
        // the school name it was filled with is looked up once typing pauses (300 ms)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // schools turns non-null once the backend has answered the school lookup started by the
        // 300 ms pause.
        waitUntil(() -> editor.presenter.schools != null);
        // the stored phone has 10 digits; the form asks for 11 to 15
        type(editor.phone, "01001234567");
        // the sheet restores the saved city's districts more than once: let those loads end first
        settle();
        return editor;
    }

    static void type(com.google.android.material.textfield.TextInputLayout layout, String text) {
        // getEditText returns null for a layout with no edit text inside, and this line then
        // throws NullPointerException.
        layout.getEditText().setText(text);
    }

    @Test
    public void profileShowsTheUser() {
        Profile profile = profile();
        screenshot(host.getWindow().getDecorView(), "profile");
        assertEquals("Mona Adel", profile.name.getText().toString());
        assertEquals("mona@example.com", profile.email.getText().toString());
        assertEquals("+201001234567", profile.phone.getText().toString());
        assertEquals("Maadi", profile.district.getText().toString());
        assertEquals(profile.getString(R.string.parent), profile.type.getText().toString());
    }

    @Test
    public void bellShowsUnreadCount() {
        profile();
        waitUntil(() -> "3".equals(badge(host)));
    }

    @Test
    public void retryLoadsAgain() {
        Profile profile = profile();
        profile.getView().findViewById(R.id.retry_btn).performClick();
        waitUntil(() -> backend.requests("user/process/profile").size() == 2);
    }

    @Test
    public void menuOpensNotificationsAndSettings() {
        profile();
        shadowOf(host).clickMenuItem(R.id.notification);
        next(NotificationActivity.class);
        shadowOf(host).clickMenuItem(R.id.settings);
        next(SettingsActivity.class);
    }

    @Test
    public void editOpensPrefilledWithTheSavedLocation() {
        EditUserProfile editor = editor(profile());
        screenshot(editor.getDialog().getWindow().getDecorView(), "edit-profile");
        assertEquals("Mona Adel", editor.name.getEditText().getText().toString());
        assertEquals("Greenfield International School", editor.school_name.getText().toString());
        assertEquals(2, editor.typeSpinner.getSelectedItemPosition());
        assertEquals(1, editor.countriesSpinner.getSelectedItemId());
        assertEquals(1, editor.citySpinner.getSelectedItemId());
        assertEquals(1, editor.districtSpinner.getSelectedItemId());
        assertEquals("+20", ((com.mellanix.easyschoolwebsite.data.model.base.Country) editor.phoneCodes.getSelectedItem()).getPhoneCode());
    }

    @Test
    public void choosingACityLoadsItsDistricts() {
        EditUserProfile editor = editor(profile());
        settle();
        editor.citySpinner.setSelection(2, false);
        waitUntil(() -> editor.districtSpinner.getCount() > 2 && editor.districtSpinner.getItemIdAtPosition(2) == 4);
    }

    @Test
    public void typingASchoolOffersMatchesAndPickingOneSendsItsId() {
        EditUserProfile editor = editor(profile());
        editor.school_name.setText("Cairo");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitUntil(() -> backend.requests("school/auto-complete").size() == 2 && editor.presenter.schools.size() == 2);
        assertEquals("Cairo", backend.requests("school/auto-complete").get(1).get("key"));
        editor.school_name.getOnItemClickListener().onItemClick(null, null, 0, 0);
        editor.getView().findViewById(R.id.done_btn).performClick();
        waitUntil(() -> backend.requests("user/process/edit").size() == 1);
        assertEquals(String.valueOf(editor.presenter.schools.get(0).getId()),
                backend.requests("user/process/edit").get(0).get("school_id"));
    }

    @Test
    public void saveSendsTheFormThenReloadsTheProfile() throws Exception {
        Profile profile = profile();
        EditUserProfile editor = editor(profile);
        type(editor.name, "Mona Adel Hassan");
        settle();
        editor.typeSpinner.setSelection(1, false);
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        editor.getView().findViewById(R.id.change_photo).performClick();
        Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(Looper.getMainLooper()).idle();
        editor.getView().findViewById(R.id.done_btn).performClick();
        waitUntil(() -> "Mona Adel Hassan".contentEquals(profile.name.getText()));
        Map<String, Object> sent = backend.requests("user/process/edit").get(0);
        assertEquals("Mona Adel Hassan", sent.get("name"));
        assertEquals("student", sent.get("type"));
        assertEquals("+20", sent.get("phone_code"));
        assertEquals("1", sent.get("country_id"));
        assertEquals("1", sent.get("district_id"));
        assertEquals("image", sent.get("img"));
        assertFalse(editor.isAdded());
    }

    @Test
    public void invalidFieldsShowTheirErrorsAndSendNothing() {
        EditUserProfile editor = editor(profile());
        type(editor.name, "Mo");
        type(editor.email, "mona@");
        type(editor.phone, "10012ab");
        editor.getView().findViewById(R.id.done_btn).performClick();
        assertEquals(editor.getString(R.string.name_length_valdation), editor.name.getError().toString());
        assertEquals(editor.getString(R.string.email_field_validation), editor.email.getError().toString());
        assertEquals(editor.getString(R.string.phone_must_be_numbers_msg), editor.phone.getError().toString());
        waitUntil(() -> true);
        assertTrue(backend.requests("user/process/edit").isEmpty());
    }

    @Test
    public void serverErrorOnSaveIsShown() {
        EditUserProfile editor = editor(profile());
        type(editor.email, "omar@example.com");
        editor.getView().findViewById(R.id.done_btn).performClick();
        waitUntil(() -> "The email has already been taken.".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(editor.isAdded());
    }

    @Test
    public void cancelledPhotoPickSaysSo() {
        EditUserProfile editor = editor(profile());
        editor.getView().findViewById(R.id.user_photo).performClick();
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(editor.getString(R.string.no_image_picked), ShadowToast.getTextOfLatestToast());
        assertNull(editor.presenter.imagePath);
    }

    @Test
    public void closeDismissesTheEditor() {
        EditUserProfile editor = editor(profile());
        editor.getView().findViewById(R.id.close_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(editor.isAdded());
    }

    @Test
    public void selectorOpensChangePassword() {
        Profile profile = profile();
        profile.edit.performClick();
        DialogFragment selector = sheet(profile.getParentFragmentManager(), "editprofileselector");
        selector.getView().findViewById(R.id.change_password).performClick();
        assertNotNull((ChangePasswordFragment) sheet(profile.getParentFragmentManager(), "change password"));
        assertFalse(selector.isAdded());
    }
}
