/*
 * Robolectric tests of the school, nursery and university details screens. Each screen is reached
 * as a user reaches it: log in, launch, pick a type in Home's spinner and tap the named row, or
 * open a shared profile link through StartPage. loaded waits until the details activity has its
 * slug and its similar-institutes list is shown, and the tests treat that as fully loaded. The
 * tests then tap the screen's controls and check the started intents, the parameters posted to
 * each type's rating endpoint, and the toasts that carry server messages.
 */
package com.mellanix.easyschoolwebsite.ui.institutedetailsbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import com.mellanix.easyschoolwebsite.AppTest;
import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.editinstitute.EditInstituteFragment;
import com.mellanix.easyschoolwebsite.ui.maintabs.MainTabsActivity;
import com.mellanix.easyschoolwebsite.ui.nurserydetails.NurseryDetails;
import com.mellanix.easyschoolwebsite.ui.schooldetails.SchoolDetails;
import com.mellanix.easyschoolwebsite.ui.startpage.StartPage;
import com.mellanix.easyschoolwebsite.ui.universitydetails.UniversityDetails;
import com.mellanix.easyschoolwebsite.ui.videoplayer.VideoPlayerActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics mode makes screenshots and image drawables render for every test here.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InstituteDetailsTest extends AppTest {

    /** Mona on Home: picks the type in the spinner (0 schools, 1 nurseries, 2 universities, 3 teachers), taps the row. */
    public static void openFromHome(int type, String name) {
        loggedIn("mona@example.com", "mona1234");
        launch();
        MainTabsActivity tabs = next(MainTabsActivity.class);
        RecyclerView list = tabs.findViewById(R.id.home_list);
        // The first page of schools must be on screen before the spinner is changed, so the test
        // knows Home has finished its initial load.
        waitUntil(() -> withText(list, "Greenfield International School") != null);
        settle();
        ((AppCompatSpinner) tabs.findViewById(R.id.filter_spinner)).setSelection(type, false);
        waitUntil(() -> withText(list, name) != null);
        // withText finds the name's text view; rowOf climbs to the row item so the row's own click
        // listener fires.
        rowOf(withText(list, name)).performClick();
    }

    /**
     * Climbs parents until it reaches the direct child of a RecyclerView. The view must be inside
     * a RecyclerView: otherwise the climb runs past the root and ends in an exception.
     */
    public static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Takes the started details activity via next and waits until it has a slug and its suggested
     * list is visible. The first is set once the request is made and the second once the answer is
     * bound.
     */
    public static <T extends InstituteDetailsBaseActivity> T loaded(Class<T> type) {
        T details = next(type);
        waitUntil(() -> details.slug != null && details.suggestedSchoolsRecyclerView.isShown());
        return details;
    }

    static SchoolDetails school() {
        openFromHome(0, "Greenfield International School");
        return loaded(SchoolDetails.class);
    }

    /** A tap on the rating bar at this fraction of its width, as a finger gives it. */
    static void tapRating(InstituteDetailsBaseActivity details, float fraction) {
        View bar = details.ratingBar;
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the bar's vertical middle form a tap that RatingBar
        // turns into a rating.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
    }

    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void d1LoadsSchoolWithEverythingTheBinderFills() {
        SchoolDetails school = school();
        // The screenshot waits for the video thumbnail to load.
        waitUntil(() -> school.video_image.getDrawable() != null);
        screenshot(school.getWindow().getDecorView(), "school-details");
        assertNotNull(withText(school.findViewById(R.id.toolbar), "Greenfield International School"));
        assertTrue(school.descriptionText.getText().toString().startsWith("An international school in Maadi"));
        assertEquals("4.3", school.rateText.getText().toString());
        // The school has six facilities and four fee rows.
        assertEquals(6, school.facilitiesList.getAdapter().getItemCount());
        assertEquals(4, school.feesList.getAdapter().getItemCount());
        assertTrue(school.video_image.isShown());
        assertTrue(school.callButton.isShown() && school.websiteButton.isShown() && school.faceIcon.isShown());
    }

    @Test
    public void d2LoadsNurseryWithItsRatingToOneDecimal() {
        openFromHome(1, "Little Stars Nursery");
        NurseryDetails nursery = loaded(NurseryDetails.class);
        screenshot(nursery.getWindow().getDecorView(), "nursery-details");
        assertNotNull(withText(nursery.findViewById(R.id.toolbar), "Little Stars Nursery"));
        // ratings 5 and 4: the label shows 4.5, not "4."
        assertEquals("4.5", nursery.rateText.getText().toString());
        // This nursery has no website and no video, so both controls are hidden.
        assertFalse(nursery.websiteButton.isShown());
        assertFalse(nursery.video_image.isShown());
    }

    @Test
    public void d3LoadsUniversity() {
        openFromHome(2, "Cairo Technology University");
        UniversityDetails university = loaded(UniversityDetails.class);
        assertNotNull(withText(university.findViewById(R.id.toolbar), "Cairo Technology University"));
        // Social icons show only for links the institute has: here LinkedIn but not Facebook.
        assertTrue(university.linkedinIcon.isShown());
        assertFalse(university.faceIcon.isShown());
        assertEquals(1, university.feesList.getAdapter().getItemCount());
    }

    @Test
    public void d4RatingIsPostedAndAnswered() {
        SchoolDetails school = school();
        // Tapping at full width posts rate "5.0" for school id "1"; once the thank-you toast
        // appears, the bar shows 5.
        tapRating(school, 1f);
        waitUntil(() -> backend.requests("school/add-rate").size() == 1);
        Map<String, Object> sent = backend.requests("school/add-rate").get(0);
        assertEquals("1", sent.get("school_id"));
        assertEquals("5.0", sent.get("rate"));
        waitUntil(() -> "Thank you for your rating.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5f, school.ratingBar.getRating(), 0);
    }

    @Test
    public void ratingGoesToEachTypesOwnEndpoint() {
        openFromHome(1, "Little Stars Nursery");
        tapRating(loaded(NurseryDetails.class), 1f);
        waitUntil(() -> backend.requests("nursery/add-rate").size() == 1);
        assertEquals("1", backend.requests("nursery/add-rate").get(0).get("nursery_id"));
        openFromHome(2, "Cairo Technology University");
        tapRating(loaded(UniversityDetails.class), 1f);
        waitUntil(() -> backend.requests("university/add-rate").size() == 1);
        assertEquals("1", backend.requests("university/add-rate").get(0).get("university_id"));
        // Each type posts to its own endpoint with its own id parameter, so nothing reached the
        // school endpoint.
        assertTrue(backend.requests("school/add-rate").isEmpty());
    }

    @Test
    public void ratingRefusedByTheServerShowsItsMessage() {
        SchoolDetails school = school();
        // A tap at the left edge sends a rating of 0, and the server's refusal text is shown as a
        // toast.
        tapRating(school, 0f);
        waitUntil(() -> "The rate must be between 1 and 5.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void d5ShareSendsTheProfileLink() {
        SchoolDetails school = school();
        school.shareButton.performClick();
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Sharing wraps the send intent in a chooser; the inner intent carries the profile link as
        // its text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://www.academy.example/en/schoolProfile/greenfield-international-school",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sharedNurseryLinkOpensTheNurseryInTheApp() {
        openFromHome(1, "Little Stars Nursery");
        loaded(NurseryDetails.class).shareButton.performClick();
        // The shared link is fed back to StartPage as a VIEW intent, which must open the nursery
        // with the slug from the link.
        String link = ((Intent) started().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        Robolectric.buildActivity(StartPage.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        NurseryDetails nursery = loaded(NurseryDetails.class);
        assertEquals("little-stars-nursery", nursery.slug);
    }

    @Test
    public void unknownSlugShowsTheServerMessage() {
        Robolectric.buildActivity(StartPage.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.academy.example/en/schoolProfile/no-such-school"))).setup();
        SchoolDetails school = next(SchoolDetails.class);
        // For a slug the server does not know, its message is shown and the progress dialog is
        // dismissed.
        waitUntil(() -> "No school has the slug no-such-school.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(school.progressDialog.isShowing());
    }

    @Test
    public void d6LocationOpensTheMap() {
        school().locationButton.performClick();
        // The map URI is built from the institute's latitude and longitude.
        assertEquals(Uri.parse("http://maps.google.com/maps?q=loc:29.9602,31.2569"), started().getData());
    }

    @Test
    public void d7CallListsTheNumbersThenDials() {
        school().callButton.performClick();
        RecyclerView numbers = ShadowDialog.getLatestDialog().findViewById(R.id.phone_nums);
        // The dialog lists the two numbers. Tapping one dials it with ACTION_DIAL, which opens the
        // dialer without placing the call.
        waitUntil(() -> numbers.getChildCount() == 2);
        assertNotNull(withText(numbers, "01001234567"));
        rowOf(withText(numbers, "0223581234")).performClick();
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:0223581234"), dial.getData());
    }

    @Test
    public void d8WebsiteOpensWithAScheme() {
        school().websiteButton.performClick();
        // The website is opened as a URI with an http scheme.
        assertEquals(Uri.parse("http://www.greenfield.example"), started().getData());
    }

    @Test
    public void d9SocialButtonsOpenTheirLinks() {
        SchoolDetails school = school();
        school.faceIcon.performClick();
        assertEquals("https://facebook.example/greenfield", started().getDataString());
        school.instaIcon.performClick();
        assertEquals("https://instagram.example/greenfield", started().getDataString());
        school.youtubeIcon.performClick();
        assertEquals("https://youtube.example/greenfield", started().getDataString());
        school.linkedinIcon.performClick();
        assertEquals("https://linkedin.example/greenfield", started().getDataString());
    }

    @Test
    public void d10SuggestEditOpensTheEditSheet() {
        SchoolDetails school = school();
        school.findViewById(R.id.suggest_edit).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The edit sheet gets the institute's id and the plural type key in its arguments.
        EditInstituteFragment sheet = (EditInstituteFragment) school.getSupportFragmentManager().findFragmentByTag("edit institute");
        assertEquals(1, sheet.requireArguments().getInt("I_ID"));
        assertEquals("schools", sheet.requireArguments().getString("key"));
    }

    @Test
    public void d11VideoThumbnailOpensThePlayer() {
        school().video_image.performClick();
        VideoPlayerActivity player = next(VideoPlayerActivity.class);
        // The player receives the school's video id, which is 1.
        assertEquals(1, player.getPresenter().getVideoId());
    }

    @Test
    public void d12SimilarSchoolOpensItsDetails() {
        SchoolDetails school = school();
        RecyclerView similar = school.suggestedSchoolsRecyclerView;
        // A similar school opens a fresh SchoolDetails with that school's slug.
        rowOf(withText(similar, "Nile Valley Language School")).performClick();
        assertEquals("nile-valley-language-school", loaded(SchoolDetails.class).slug);
    }

    @Test
    public void d13SliderShowsLogoThenGallery() {
        // The slider's first child is its pager.
        android.view.ViewGroup pager = (android.view.ViewGroup) school().bannerSlider.getChildAt(0);
        // Waits until the pager holds exactly four pages, the logo and the gallery, and any page
        // without a drawable makes the check fail again.
        waitUntil(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (((android.widget.ImageView) pager.getChildAt(i)).getDrawable() == null) {
                    return false;
                }
            }
            return pager.getChildCount() == 4;
        });
    }

    @Test
    public void d14UpClosesTheScreen() {
        SchoolDetails school = school();
        // Up finishes the screen and must leave no progress dialog showing.
        shadowOf(school).clickMenuItem(android.R.id.home);
        assertTrue(school.isFinishing());
        assertFalse(school.progressDialog.isShowing());
    }
}
