/*
 * Tests for the teacher edit sheets reached from the teacher details screen. menu signs in, opens
 * the details of teacher 1, waits for its data, taps the edit item and keeps the activity's
 * fragment manager. open clicks an option in one sheet and fetches the next dialog fragment from
 * that manager by tag, so menu must run before open. Each edit ends in one edit-params request,
 * which sentEdit waits for and returns so the tests can check its column and value.
 */
package com.mellanix.easyschoolwebsite.ui.eaditteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.eaditteacher.teacherEditphone.TeacherPhoneFragment;
import com.mellanix.easyschoolwebsite.ui.eaditteacher.teachereditsubjects.EditTeacherSubjectFragment;
import com.mellanix.easyschoolwebsite.ui.editinstitute.editbasicinfo.BasicInfoInput.BasicInputFragment;
import com.mellanix.easyschoolwebsite.ui.editinstitute.editlogo.EditLogoFragment;
import com.mellanix.easyschoolwebsite.ui.profile.AreaTest;
import com.mellanix.easyschoolwebsite.ui.teacherdetails.TeacherDetailsActivity;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class TeacherEditTest extends AreaTest {

    /**
     * Set by menu, then used by open for every sheet lookup.
     */
    FragmentManager manager;

    /** The edit menu of teacher 1, opened from the details screen's edit item. */
    EditTeacherFragment menu() {
        loggedIn("mona@example.com", "mona1234").setUserId("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherDetailsActivity.class).putExtra("id", 1);
        TeacherDetailsActivity details = Robolectric.buildActivity(TeacherDetailsActivity.class, intent).setup().get();
        // The presenter's teacher being set means the details have loaded; the edit item is
        // clicked only after that.
        waitUntil(() -> details.presenter.teacher != null);
        shadowOf(details).clickMenuItem(R.id.edit);
        manager = details.getSupportFragmentManager();
        // The menu sheet is looked up under the "edit teacher" tag.
        return sheet(manager, "edit teacher");
    }

    /** Opens an option of a sheet; returns the sheet shown under the tag. */
    <T extends androidx.fragment.app.DialogFragment> T open(androidx.fragment.app.Fragment from, int option, String tag) {
        from.getView().findViewById(option).performClick();
        return sheet(manager, tag);
    }

    Map<String, Object> sentEdit() {
        // The wait ends only when exactly one request is recorded, and get(0) is that request.
        waitUntil(() -> backend.requests("features/request-edit/edit-params").size() == 1);
        return backend.requests("features/request-edit/edit-params").get(0);
    }

    @Test
    public void photoOpensTheImageEditorAndClosesTheMenu() {
        EditTeacherFragment menu = menu();
        screenshot(menu.getDialog().getWindow().getDecorView(), "teacher-edit-menu");
        // The logo editor is shared with institutes; its arguments carry the teacher id as I_ID
        // and "teachers" as key.
        EditLogoFragment logo = open(menu, R.id.photo, "edit logo");
        assertEquals(1, logo.getArguments().getInt("I_ID"));
        assertEquals("teachers", logo.getArguments().getString("key"));
        // Picking photo dismisses the edit menu.
        assertFalse(menu.isAdded());
    }

    @Test
    public void basicFieldIsEditedThroughTheInputSheet() {
        TeacherBasicFragment basic = open(menu(), R.id.basic, "edit basic");
        BasicInputFragment price = open(basic, R.id.price, "basic input");
        // The input sheet comes prefilled with the current price, 300.
        assertEquals("300", price.input.getText().toString());
        price.input.setText("350");
        price.getView().findViewById(R.id.update_btn).performClick();
        Map<String, Object> sent = sentEdit();
        // The price button maps to the price_per_session column, and the request names the
        // teachers model with id 1.
        assertEquals("price_per_session", sent.get("column_name"));
        assertEquals("350", sent.get("value"));
        assertEquals("teachers", sent.get("model_type"));
        assertEquals("1", sent.get("model_id"));
    }

    @Test
    public void phonesAreEditedAndSentAsAList() {
        TeacherBasicFragment basic = open(menu(), R.id.basic, "edit basic");
        TeacherPhoneFragment phones = open(basic, R.id.phone, "phone input");
        screenshot(phones.getDialog().getWindow().getDecorView(), "teacher-phones");
        // The first child of phoneList holds the phone rows. Row 1 is the second phone, and its
        // first child is the EditText being changed.
        ViewGroup rows = (ViewGroup) phones.phoneList.getChildAt(0);
        ((EditText) ((ViewGroup) rows.getChildAt(1)).getChildAt(0)).setText("0223585555");
        phones.getView().findViewById(R.id.update).performClick();
        Map<String, Object> sent = sentEdit();
        assertEquals("phone", sent.get("column_name"));
        // Both keys are accepted because the list may arrive under "value[]" or "value". Either
        // way it must hold the kept first number and the edited second one.
        assertEquals(List.of("01001112223", "0223585555"), sent.get("value[]") != null ? sent.get("value[]") : sent.get("value"));
        // The phone sheet closes once the request is sent.
        waitUntil(() -> !phones.isAdded());
    }

    @Test
    public void subjectsComeCheckedAndTheChangeIsSent() {
        EditTeacherSubjectFragment subjects = open(menu(), R.id.subject, "edit subjects");
        // Two subjects come preselected, matching the teacher's current ones.
        waitUntil(() -> subjects.subjects.getSelectedIds().size() == 2);
        subjects.subjects.performClick();
        // Lets the multi-choice dialog show before it is read as the latest alert dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AlertDialog choice = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Two items are toggled by position, and positive confirms the choice.
        choice.getListView().performItemClick(choice.getListView().getChildAt(0), 0, 0);
        choice.getListView().performItemClick(choice.getListView().getChildAt(2), 2, 2);
        choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        subjects.getView().findViewById(R.id.update).performClick();
        Map<String, Object> sent = sentEdit();
        assertEquals("subjects", sent.get("column_name"));
        // The value is a JSON object of subject ids to add and to delete, measured against the
        // teacher's current subjects.
        assertEquals("{\"add\":[2,3],\"delete\":[1]}", sent.get("value"));
    }

    @Test
    public void socialLinkIsEditedThroughTheInputSheet() {
        TeacherSocialFragment social = open(menu(), R.id.social, "edit social");
        BasicInputFragment facebook = open(social, R.id.facebook, "basic input");
        // The facebook button maps to the facebook column, and the typed link is sent unchanged.
        facebook.input.setText("https://facebook.example/ahmed");
        facebook.getView().findViewById(R.id.update_btn).performClick();
        Map<String, Object> sent = sentEdit();
        assertEquals("facebook", sent.get("column_name"));
        assertEquals("https://facebook.example/ahmed", sent.get("value"));
    }
}
