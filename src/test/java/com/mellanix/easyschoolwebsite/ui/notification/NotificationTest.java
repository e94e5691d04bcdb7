/*
 * Robolectric tests of the notification list a logged-in user opens from the bell on the profile
 * tab, and of the push-messaging service that feeds it. Each list test logs a user in through the
 * tab helpers, taps the bell and waits until page one has rows and the progress dialog is gone. It
 * then reads rows through list() and background() and checks the requests the fake backend
 * recorded under each path. The profile field keeps the tab used, so a test can read the bell's
 * count after the list closes. The last two tests call the messaging service directly, for an
 * incoming message and for a new token.
 */
package com.mellanix.easyschoolwebsite.ui.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.app.MyFirebaseInstanceIDService;
import com.mellanix.easyschoolwebsite.ui.nurserydetails.NurseryDetails;
import com.mellanix.easyschoolwebsite.ui.schooldetails.SchoolDetails;
import com.mellanix.easyschoolwebsite.ui.universitydetails.UniversityDetails;
import com.mellanix.easyschoolwebsite.ui.profile.AreaTest;
import com.mellanix.easyschoolwebsite.ui.profile.Profile;
import com.mellanix.easyschoolwebsite.ui.teacherdetails.TeacherDetailsActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import repository.DataRepository;

public class NotificationTest extends AreaTest {

    /**
     * Set by notifications(Profile); the mark-all-read test reads the bell badge from this tab's
     * activity once the list activity has finished.
     */
    Profile profile;

    /** The list a user reaches from the bell of the profile tab, once its first page arrived. */
    NotificationActivity notifications() {
        return notifications(tab(R.id.profileFragment));
    }

    /** Omar's list: 21 read notifications, three pages, the newest of a kind with no picture. */
    NotificationActivity omarsNotifications() {
        return notifications(tab(R.id.profileFragment, "omar@example.com", "omar1234", "Omar Khaled"));
    }

    /**
     * The bell click has to come before next() so the started activity is there to pick up. The
     * wait needs both a non-empty list and a hidden dialog: rows read earlier may not be laid out,
     * and findViewHolderForAdapterPosition then returns null.
     */
    NotificationActivity notifications(Profile profile) {
        this.profile = profile;
        shadowOf(profile.requireActivity()).clickMenuItem(R.id.notification);
        NotificationActivity activity = next(NotificationActivity.class);
        waitUntil(() -> activity.notifications.size() > 0 && !activity.progressDialog.isShowing());
        return activity;
    }

    static RecyclerView list(NotificationActivity activity) {
        return activity.findViewById(R.id.rv);
    }

    /**
     * Casts the row's background to ColorDrawable, so a row with another kind of background throws
     * ClassCastException, and a row that is not laid out throws NullPointerException before the
     * cast.
     */
    static int background(NotificationActivity activity, int row) {
        return ((ColorDrawable) list(activity).findViewHolderForAdapterPosition(row).itemView.getBackground()).getColor();
    }

    @Test
    public void listShowsUnreadRowsHighlightedAndItsEndLoadsTheNextPageUpToTheLast() {
        NotificationActivity activity = notifications();
        screenshot(activity.getWindow().getDecorView(), "notifications");
        assertEquals("Ahmed Samir", ((android.widget.TextView) list(activity).findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.title)).getText().toString());
        assertEquals(activity.getColor(R.color.white), background(activity, 0));
        assertEquals(activity.getColor(R.color.gray), background(activity, 1));
        // the first page's end shows on this screen, so the second (last) page follows at once
        waitUntil(() -> activity.notifications.size() == 11);
        list(activity).scrollBy(0, 100_000);
        // The condition holds at once, so this call serves only for the work waitUntil does before
        // it returns, letting any request the scroll caused be recorded before the count.
        waitUntil(() -> true);
        assertEquals(2, backend.requests("user/notification/get-all").size());
        assertEquals("2", backend.requests("user/notification/get-all").get(1).get("page"));
    }

    /**
     * Lists the "page" parameter of every recorded get-all request in the order sent, for example
     * ["1", "2"] after the first page and one scroll to the end.
     */
    List<Object> pagesAsked() {
        return backend.requests("user/notification/get-all").stream().map(sent -> sent.get("page")).collect(Collectors.toList());
    }

    @Test
    @Config(qualifiers = "w411dp-h480dp-xxhdpi") // page 1 is longer than the screen
    public void scrollingOnWhileAPageLoadsAsksForEachPageOnceInOrder() {
        NotificationActivity activity = omarsNotifications();
        list(activity).scrollBy(0, 100_000); // the end: page 2 is asked
        list(activity).scrollBy(0, -30); // still at the end while page 2 loads
        list(activity).scrollBy(0, 30);
        settle();
        assertEquals(Arrays.asList("1", "2"), pagesAsked());
        list(activity).scrollBy(0, 100_000);
        settle();
        assertEquals(Arrays.asList("1", "2", "3"), pagesAsked());
        assertEquals(21, activity.notifications.size());
    }

    @Test
    @Config(qualifiers = "w411dp-h480dp-xxhdpi")
    public void aRowOfAKindWithNoPictureShowsNoneWhenItsHolderIsReused() {
        NotificationActivity activity = omarsNotifications();
        list(activity).scrollBy(0, 100_000);
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); // the school pictures arrive
        settle();
        list(activity).scrollBy(0, -100_000); // back to the top: the first row takes a school row's holder
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        settle();
        assertEquals("Easy School", ((TextView) list(activity).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.title)).getText().toString());
        assertNull(((ImageView) list(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image)).getDrawable());
    }

    /** Opens a row; returns the intent of the screen it started. */
    static Intent open(NotificationActivity activity, int row) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call returns the
        // start caused by this click, or null if the click started nothing.
        list(activity).findViewHolderForAdapterPosition(row).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tappingOneOpensItsDetailsByKindAndMarksAnUnreadOneRead() {
        NotificationActivity activity = notifications();
        Intent teacher = open(activity, 1);
        assertEquals(TeacherDetailsActivity.class.getName(), teacher.getComponent().getClassName());
        assertEquals(1, teacher.getIntExtra("id", 0));
        Intent university = open(activity, 2);
        assertEquals(UniversityDetails.class.getName(), university.getComponent().getClassName());
        assertEquals("cairo-technology-university", university.getStringExtra("slug_en"));
        Intent nursery = open(activity, 3);
        assertEquals(NurseryDetails.class.getName(), nursery.getComponent().getClassName());
        assertEquals("little-stars-nursery", nursery.getStringExtra("slug_en"));
        Intent school = open(activity, 4);
        assertEquals(SchoolDetails.class.getName(), school.getComponent().getClassName());
        assertEquals("greenfield-international-school", school.getStringExtra("slug_en"));
        waitUntil(() -> backend.requests("user/notification/get").size() == 3);
        // the three reads go out together, in no fixed order: the first tapped one is among them
        Object first = activity.notifications.get(1).getId();
        assertTrue(backend.requests("user/notification/get").stream().anyMatch(sent -> first.equals(sent.get("id"))));
    }

    @Test
    public void markAllReadReloadsTheListAndTheBellShowsNone() {
        NotificationActivity activity = notifications();
        waitUntil(() -> activity.notifications.size() == 11);
        shadowOf(activity).clickMenuItem(R.id.markread);
        waitUntil(() -> backend.requests("user/notification/get-all").size() == 4 && activity.notifications.size() == 11
                && !activity.progressDialog.isShowing());
        assertEquals(1, backend.requests("user/notification/mark-as-read").size());
        assertEquals(activity.getColor(R.color.white), background(activity, 1));
        activity.finish();
        // Pauses and resumes the main tabs as the system would when the list closes. The test
        // expects the bell to show "0" after this.
        tabs.pause().resume();
        waitUntil(() -> "0".equals(badge(profile.requireActivity())));
    }

    @Test
    public void retryLoadsAgainAndUpCloses() {
        NotificationActivity activity = notifications();
        waitUntil(() -> activity.notifications.size() == 11);
        activity.findViewById(R.id.retry_btn).performClick();
        waitUntil(() -> backend.requests("user/notification/get-all").size() == 3);
        activity.onSupportNavigateUp();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pushShowsANotificationThatOpensTheList() {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "New fees");
        bundle.putString("gcm.n.body", "Greenfield published its fees.");
        Robolectric.setupService(MyFirebaseInstanceIDService.class).onMessageReceived(new RemoteMessage(bundle));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("New fees", shadowOf(shown.get(0)).getContentTitle());
        assertEquals("Greenfield published its fees.", shadowOf(shown.get(0)).getContentText());
        assertEquals("Sesame", shown.get(0).getChannelId());
        assertEquals(NotificationActivity.class.getName(),
                shadowOf(shown.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void newTokenIsStoredAndSent() {
        loggedIn("mona@example.com", "mona1234");
        Robolectric.setupService(MyFirebaseInstanceIDService.class).onNewToken("token-42");
        waitUntil(() -> backend.requests("user/add-firebase-token").size() == 1);
        assertEquals("token-42", backend.requests("user/add-firebase-token").get(0).get("firebase_token"));
        assertEquals("token-42", new DataRepository().getFirebaseToken());
    }
}
