/*
 * Drives the add-teacher screen the way a user would, against the recorded test backend.
 * openAndType logs in, starts the screen, waits until its cities, subjects and progress dialog are
 * settled, then fills the text fields. The tests then choose a city, district, subjects, school
 * and photo, submit, and check the fields recorded for teacher/create. They also check that a form
 * with no photo is refused and that a failed send shows the server's message.
 */
package com.mellanix.easyschoolwebsite.ui.add.teacher;

import static com.mellanix.easyschoolwebsite.ui.addinstitute.AddInstituteTest.pickImage;
import static com.mellanix.easyschoolwebsite.ui.addinstitute.AddInstituteTest.tick;
import static com.mellanix.easyschoolwebsite.ui.fees.FeesTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListPopupWindow;

import com.mellanix.easyschoolwebsite.AppTest;
import com.mellanix.easyschoolwebsite.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddTeacherTest extends AppTest {

    /** The screen as the host starts it (explicit intent), its lists loaded, the form typed in. */
    static AddTeacherActivity openAndType() {
        loggedIn("omar@example.com", "omar1234");
        AddTeacherActivity screen = Robolectric.buildActivity(AddTeacherActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddTeacherActivity.class)).setup().get();
        // A count above 1 means the city spinner holds more than its hint, and the dialog being
        // closed means the loading calls have finished.
        waitUntil(() -> screen.citySpinner.getCount() > 1 && screen.subjectsList.getCount() > 0 && !screen.progressDialog3.isShowing());
        ((EditText) screen.findViewById(R.id.name)).setText("Salma Adel");
        ((EditText) screen.findViewById(R.id.email)).setText("salma@example.com");
        ((EditText) screen.findViewById(R.id.phone)).setText("01098765432");
        ((EditText) screen.findViewById(R.id.experiance)).setText("6");
        ((EditText) screen.findViewById(R.id.price)).setText("250");
        ((EditText) screen.findViewById(R.id.description)).setText("Maths for secondary students.");
        ((EditText) screen.findViewById(R.id.address)).setText("Maadi, Cairo");
        return screen;
    }

    /**
     * Callers must have filled the form first; the wait ends once the progress dialog closes,
     * whether the send worked or failed.
     */
    static void submit(AddTeacherActivity screen) {
        screen.findViewById(R.id.submit).performClick();
        waitUntil(() -> !screen.progressDialog3.isShowing());
    }

    @Test
    public void addTeacherSendsTheFormWithPhotoSchoolDistrictAndSubjects() {
        AddTeacherActivity screen = openAndType();
        // Row 0 is the hint, so index 1 is the first real city.
        pick(screen.citySpinner, 1); // Cairo
        // More than two rows means the districts for the chosen city arrived, beyond the hint and
        // "All districts".
        waitUntil(() -> screen.distanceSpinner.getCount() > 2 && !screen.progressDialog3.isShowing());
        // Counting hint 0, All districts 1, Maadi 2, Nasr City 3, this picks Nasr City, which is
        // sent as district_id "2".
        pick(screen.distanceSpinner, 3); // hint, All districts, Maadi, Nasr City
        // Ticking rows 0 and 2 is what produces the subjects value "[1,3]" asserted below.
        tick(screen.subjectsList, 0, 2); // Mathematics, English
        screen.schoolNameView.setText("Green");
        // Advances the main looper's clock by 400 ms so that work posted with a delay after typing
        // gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        waitUntil(() -> screen.schoolNameView.isPopupShowing() && !screen.progressDialog3.isShowing());
        // the user taps the first suggestion in the drop-down
        ((ListPopupWindow) ReflectionHelpers.getField(screen.schoolNameView, "mPopup")).performItemClick(0);
        waitUntil(() -> !screen.progressDialog3.isShowing());
        screen.findViewById(R.id.upload_pic_btn).performClick();
        pickImage(screen, "teacher.png");
        screenshot(screen.getWindow().getDecorView(), "add-teacher");
        submit(screen);

        // Phones and subjects are sent as JSON array strings, while the other fields are sent as
        // plain strings.
        Map<String, Object> sent = backend.requests("teacher/create").get(0);
        assertEquals(Arrays.asList("Salma Adel", "salma@example.com", "[\"01098765432\"]", "6", "250",
                        "Maths for secondary students.", "Maadi, Cairo", "1", "2", "[1,3]"),
                Arrays.asList(sent.get("name"), sent.get("email"), sent.get("phones"), sent.get("experience"),
                        sent.get("price_per_session"), sent.get("description"), sent.get("work_address"),
                        sent.get("school_id"), sent.get("district_id"), sent.get("subjects")));
        // The photo part is only checked for presence, not content.
        assertTrue(sent.containsKey("img"));
        assertEquals(screen.getString(R.string.your_request_has_been_submitted), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noPhotoIsRefusedAndAFailedSendShowsTheServerMessage() {
        AddTeacherActivity screen = openAndType();
        // A name typed freely rather than picked from suggestions; it is sent later under the key
        // "school_naem".
        screen.schoolNameView.setText("My own school");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        waitUntil(() -> !screen.progressDialog3.isShowing());
        // With no photo picked, the send stops on the screen: a toast shows and no teacher/create
        // request is recorded.
        submit(screen);
        assertEquals(screen.getString(R.string.upload_pic_msg), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests("teacher/create").isEmpty());

        screen.findViewById(R.id.upload_pic_btn).performClick();
        pickImage(screen, "teacher.png");
        // After the reset the request reaches the backend but is refused, and the screen shows the
        // server's message as a toast.
        backend.reset(); // the user's session ended on the server
        submit(screen);
        // Waits for the recorded request itself, because the dialog closing alone does not show
        // that the send happened.
        waitUntil(() -> !backend.requests("teacher/create").isEmpty());
        assertEquals("My own school", backend.requests("teacher/create").get(0).get("school_naem"));
        assertEquals("Unauthenticated.", ShadowToast.getTextOfLatestToast());
    }
}
