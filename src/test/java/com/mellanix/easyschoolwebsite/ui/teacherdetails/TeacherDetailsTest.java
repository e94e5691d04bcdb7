/*
 * Tests the teacher details screen opened from the home list, with native graphics so the photo
 * and the screenshot render. teacher() opens the teacher from the home screen and waits until the
 * presenter holds the loaded teacher. Each test then taps a control and checks the dialog, intent,
 * toast or fragment it produces. The offline test turns the active network off between opening the
 * screen and loading it, and the last test reaches the same screen through a notification instead
 * of the list.
 */
package com.mellanix.easyschoolwebsite.ui.teacherdetails;

import static com.mellanix.easyschoolwebsite.ui.institutedetailsbase.InstituteDetailsTest.openFromHome;
import static com.mellanix.easyschoolwebsite.ui.institutedetailsbase.InstituteDetailsTest.rowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.mellanix.easyschoolwebsite.AppTest;
import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.eaditteacher.EditTeacherFragment;
import com.mellanix.easyschoolwebsite.ui.maintabs.MainTabsActivity;
import com.mellanix.easyschoolwebsite.ui.notification.NotificationActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TeacherDetailsTest extends AppTest {

    static TeacherDetailsActivity teacher() {
        openFromHome(3, "Ahmed Samir");
        TeacherDetailsActivity teacher = next(TeacherDetailsActivity.class);
        // The presenter field is set once the profile answer arrives, so the views are filled by
        // the time callers read them.
        waitUntil(() -> teacher.presenter.teacher != null);
        return teacher;
    }

    @Test
    public void t1LoadsTheTeacher() {
        TeacherDetailsActivity teacher = teacher();
        // The photo can arrive after the text, so the screenshot waits for it.
        waitUntil(() -> teacher.image.getDrawable() != null);
        screenshot(teacher.getWindow().getDecorView(), "teacher-details");
        assertEquals("1", backend.requests("teacher/profile").get(0).get("teacher_id"));
        assertEquals("Ahmed Samir", teacher.name.getText().toString());
        assertEquals("Mathematics, Physics", teacher.subject.getText().toString());
        // The teacher's subjects, and likewise the phone numbers, are each shown joined with ", ".
        assertEquals("01001112223, 0223584444", teacher.phone.getText().toString());
        // Only the value is checked, because the label before it comes from resources.
        assertTrue(teacher.experience.getText().toString().endsWith(": 12"));
    }

    @Test
    public void t2CallListsTheNumbersThenDials() {
        teacher().findViewById(R.id.call_btn).performClick();
        RecyclerView numbers = ShadowDialog.getLatestDialog().findViewById(R.id.phone_nums);
        // Waits until the dialog's list shows a row for each of the two numbers.
        waitUntil(() -> numbers.getChildCount() == 2);
        rowOf(withText(numbers, "01001112223")).performClick();
        // The tapped number comes back as an ACTION_DIAL intent with a tel: Uri, read from the
        // application's started activities.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:01001112223"), dial.getData());
    }

    @Test
    public void t3MessageIsComingSoon() {
        TeacherDetailsActivity teacher = teacher();
        teacher.findViewById(R.id.send_msg_btn).performClick();
        assertEquals(teacher.getString(R.string.coming_soon), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void t4PhotoOpensEnlarged() {
        teacher().image.performClick();
        // The enlarged photo is the first child of the dialog's content view; its image is set
        // once it has loaded.
        ImageButton photo = (ImageButton) ((android.view.ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0);
        waitUntil(() -> photo.getDrawable() != null);
    }

    @Test
    public void t5EditOpensTheTeacherSheet() {
        TeacherDetailsActivity teacher = teacher();
        shadowOf(teacher).clickMenuItem(R.id.edit);
        // Lets the fragment transaction run before the sheet is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        EditTeacherFragment sheet = (EditTeacherFragment) teacher.getSupportFragmentManager().findFragmentByTag("edit teacher");
        // The sheet gets teacher id 1, the same id sent in the profile request, along with the
        // loaded teacher as a parcel.
        assertEquals(1, sheet.requireArguments().getInt("I_ID"));
        assertNotNull(sheet.requireArguments().getParcelable("teacher"));
    }

    @Test
    public void t6FavouriteIsComingSoon() {
        TeacherDetailsActivity teacher = teacher();
        shadowOf(teacher).clickMenuItem(R.id.fav);
        assertEquals(teacher.getString(R.string.coming_soon), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void t7OfflineShowsTheBannerAndRetryLoads() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so the connection can be restored for the retry.
        NetworkInfo online = cm.getActiveNetworkInfo();
        openFromHome(3, "Ahmed Samir");
        // Goes offline after the home list has loaded but before the details screen is created, so
        // only the details load is affected.
        shadowOf(cm).setActiveNetworkInfo(null);
        TeacherDetailsActivity teacher = next(TeacherDetailsActivity.class);
        assertTrue(teacher.findViewById(R.id.no_internet).isShown());
        // Offline, the screen shows the banner and sends no profile request.
        assertTrue(backend.requests("teacher/profile").isEmpty());
        shadowOf(cm).setActiveNetworkInfo(online);
        teacher.findViewById(R.id.retry_btn).performClick();
        // Once the connection is back, the retry loads the teacher, and the banner is hidden.
        waitUntil(() -> "Ahmed Samir".equals(teacher.name.getText().toString()));
        assertFalse(teacher.findViewById(R.id.no_internet).isShown());
    }

    @Test
    public void teacherNotificationOpensTheTeacherByItsId() {
        // A stored session routes the launch to the tabs, whose menu opens the notifications.
        loggedIn("mona@example.com", "mona1234");
        launch();
        shadowOf(next(MainTabsActivity.class)).clickMenuItem(R.id.notification);
        NotificationActivity notifications = next(NotificationActivity.class);
        RecyclerView list = notifications.findViewById(R.id.rv);
        waitUntil(() -> withText(list, "Ahmed Samir has free sessions this week.") != null);
        // Tapping the notification's row must open the teacher it names.
        rowOf(withText(list, "Ahmed Samir has free sessions this week.")).performClick();
        TeacherDetailsActivity teacher = next(TeacherDetailsActivity.class);
        waitUntil(() -> "Ahmed Samir".equals(teacher.name.getText().toString()));
    }
}
