/*
 * Tests the video player opened from a school's details screen. player() taps the school's video,
 * builds the player activity from the intent that tap started, and waits until the list of other
 * schools' videos shows. exo() reads the ExoPlayer from the PlayerView, and released() attaches a
 * listener whose flag is set when that player is released. The tests then check the media being
 * played, the paged list, the header link back to the school, fullscreen toggling, and that a
 * player is released when it is replaced or when the screen is destroyed.
 */
package com.mellanix.easyschoolwebsite.ui.videoplayer;

import static com.mellanix.easyschoolwebsite.ui.institutedetailsbase.InstituteDetailsTest.loaded;
import static com.mellanix.easyschoolwebsite.ui.institutedetailsbase.InstituteDetailsTest.openFromHome;
import static com.mellanix.easyschoolwebsite.ui.institutedetailsbase.InstituteDetailsTest.rowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.ui.PlayerView;
import com.mellanix.easyschoolwebsite.AppTest;
import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.schooldetails.SchoolDetails;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoPlayerTest extends AppTest {

    /** Greenfield's details, a tap on its video: the player as the system starts it. */
    static ActivityController<VideoPlayerActivity> player() {
        openFromHome(0, "Greenfield International School");
        loaded(SchoolDetails.class).video_image.performClick();
        // Built through a controller so a test can drive its lifecycle, as the leaving test does.
        ActivityController<VideoPlayerActivity> controller = Robolectric.buildActivity(VideoPlayerActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        RecyclerView list = controller.get().findViewById(R.id.videos_list);
        // The list fills asynchronously; a row for another school shows that the first page is on
        // screen.
        waitUntil(() -> withText(list, "October International School") != null);
        return controller;
    }

    static SimpleExoPlayer exo(VideoPlayerActivity activity) {
        return (SimpleExoPlayer) ((PlayerView) activity.findViewById(R.id.playerView)).getPlayer();
    }

    static AtomicBoolean released(SimpleExoPlayer player) {
        AtomicBoolean released = new AtomicBoolean();
        // The listener must be added before the release happens, so callers attach it while the
        // player is still in use.
        player.addAnalyticsListener(new AnalyticsListener() {
            @Override
            public void onPlayerReleased(EventTime eventTime) {
                released.set(true);
            }
        });
        return released;
    }

    @Test
    public void v1OpensAndPreparesTheSchoolVideo() {
        VideoPlayerActivity activity = player().get();
        screenshot(activity.getWindow().getDecorView(), "video-player");
        assertTrue(exo(activity).getCurrentMediaItem().playbackProperties.uri.toString().endsWith("/files/videos/greenfield.mp4"));
        assertEquals("1", backend.requests("school/get-videos").get(0).get("school_id"));
        RecyclerView list = activity.findViewById(R.id.videos_list);
        // Row 0 is a header naming the school whose video is playing.
        assertTrue(withText(list.getChildAt(0), "Greenfield International School") != null);
        // The first page gives 11 adapter items, header included.
        assertEquals(11, list.getAdapter().getItemCount());
    }

    @Test
    public void v2HeaderOpensTheSchool() {
        VideoPlayerActivity activity = player().get();
        ((RecyclerView) activity.findViewById(R.id.videos_list)).getChildAt(0).performClick();
        assertEquals("greenfield-international-school", loaded(SchoolDetails.class).slug);
    }

    @Test
    public void v3AnotherVideoPlaysInANewPlayerAndTheOldOneIsReleased() {
        VideoPlayerActivity activity = player().get();
        SimpleExoPlayer first = exo(activity);
        AtomicBoolean firstReleased = released(first);
        RecyclerView list = activity.findViewById(R.id.videos_list);
        rowOf(withText(list, "Cairo American College Prep")).performClick();
        // Waits until the old player is released and the list again shows the first school's row.
        waitUntil(() -> firstReleased.get() && withText(list, "Greenfield International School") != null);
        // A new player instance replaces the released one and plays the chosen school's file.
        assertNotSame(first, exo(activity));
        assertTrue(exo(activity).getCurrentMediaItem().playbackProperties.uri.toString().endsWith("/files/videos/cacp.mp4"));
        // The second videos request is for the chosen school, id "3".
        assertEquals("3", backend.requests("school/get-videos").get(1).get("school_id"));
    }

    @Test
    public void v4TheListsEndLoadsTheNextPageUpToTheLast() {
        VideoPlayerActivity activity = player().get();
        RecyclerView list = activity.findViewById(R.id.videos_list);
        // Scrolling to the last item and then 10 more pixels reaches the list's end, which asks
        // for the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.scrollBy(0, 10);
        // The second page adds one item, taking the count from 11 to 12, and is requested as page
        // "2".
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("2", backend.requests("school/get-videos").get(1).get("page"));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.scrollBy(0, 10);
        // This condition holds at once; the count below shows that the second scroll to the end
        // asked for no third page.
        waitUntil(() -> true);
        assertEquals(2, backend.requests("school/get-videos").size());
    }

    @Test
    public void v5FullscreenTogglesOnAndOff() {
        VideoPlayerActivity activity = player().get();
        PlayerView view = activity.findViewById(R.id.playerView);
        view.findViewById(R.id.exo_fullscreen_icon).performClick();
        // Fullscreen requests landscape and stretches the player view to fill its parent.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, view.getLayoutParams().height);
        view.findViewById(R.id.exo_fullscreen_icon).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // Leaving fullscreen returns to portrait and a height of 200 dp, converted to pixels with
        // the display density and truncated to an int.
        assertEquals((int) (200 * activity.getResources().getDisplayMetrics().density), view.getLayoutParams().height);
    }

    @Test
    public void v6LeavingReleasesThePlayer() {
        ActivityController<VideoPlayerActivity> controller = player();
        AtomicBoolean released = released(exo(controller.get()));
        // Running the lifecycle through to destroy must release the player.
        controller.pause().stop().destroy();
        waitUntil(released::get);
    }
}
