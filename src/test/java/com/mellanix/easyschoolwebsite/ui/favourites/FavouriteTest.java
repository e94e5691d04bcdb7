/*
 * Drives the Favourite screen under Robolectric against the recording test backend, and checks
 * what it lists, which endpoints it calls and which screens it opens. favourites() and start() are
 * how every test gets the screen. start() returns only after the first favourite-schools request
 * is recorded and the progress dialog has closed, so no assertion runs against an unfinished first
 * load. Tests that switch to nurseries choose spinner position 1 and then wait for a known nursery
 * name, because that reload is asynchronous. alsoFavourite() adds favourites over HTTP before
 * start(), which gives paging more than one page.
 */
package com.mellanix.easyschoolwebsite.ui.favourites;

import static com.mellanix.easyschoolwebsite.ui.institutedetailsbase.InstituteDetailsTest.loaded;
import static com.mellanix.easyschoolwebsite.ui.institutedetailsbase.InstituteDetailsTest.rowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mellanix.easyschoolwebsite.AppTest;
import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.nurserydetails.NurseryDetails;
import com.mellanix.easyschoolwebsite.ui.schooldetails.SchoolDetails;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FavouriteTest extends AppTest {

    /** The Favourite screen as its manifest entry starts it, for mona (favourite schools 1 and 3, nursery 1). */
    static Favourite favourites() {
        // The login has to come before start(): without it the backend answers with the refusal
        // checked in signedOutUserSeesTheServerMessage.
        loggedIn("mona@example.com", "mona1234");
        return start();
    }

    static Favourite start() {
        // setup() takes the activity through create, start and resume before the wait below.
        Favourite favourite = Robolectric.buildActivity(Favourite.class,
                new Intent(RuntimeEnvironment.getApplication(), Favourite.class)).setup().get();
        // Both conditions are needed, because the request can be recorded before its answer is
        // shown; only the closed dialog marks the load as finished.
        waitUntil(() -> !backend.requests("user/process/get-favourite-schools").isEmpty() && !favourite.progressDialog.isShowing());
        return favourite;
    }

    static RecyclerView list(Favourite favourite) {
        return favourite.findViewById(R.id.fav_schools);
    }

    /** Favourites mona added earlier on another screen. */
    static void alsoFavourite(String token, int... schools) throws IOException {
        // Each id goes out as its own form-encoded POST with the user's token, and any status
        // other than 200 fails the test at once, so a failed addition cannot show up later as a
        // paging error.
        for (int id : schools) {
            HttpURLConnection post = (HttpURLConnection) new URL(backend.baseUrl() + "user/process/add-favourite-school").openConnection();
            post.setRequestMethod("POST");
            post.setDoOutput(true);
            post.setRequestProperty("Authorization", token);
            post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            post.getOutputStream().write(("school_id=" + id).getBytes(StandardCharsets.UTF_8));
            assertEquals(200, post.getResponseCode());
        }
    }

    @Test
    public void f1OpensWithTheFavouriteSchools() {
        Favourite favourite = favourites();
        waitUntil(() -> true);
        screenshot(favourite.getWindow().getDecorView(), "favourites");
        // Two rows are mona's favourite schools 1 and 3; her nursery appears only after the type
        // spinner changes.
        assertEquals(2, list(favourite).getAdapter().getItemCount());
        assertTrue(withText(list(favourite), "Cairo American College Prep") != null);
        assertEquals(favourite.getString(R.string.favorite), favourite.getSupportActionBar().getTitle());
    }

    @Test
    public void f2ChoosingNurseriesListsTheFavouriteNurseries() {
        Favourite favourite = favourites();
        settle();
        // Position 1 of the type spinner is nurseries, and false skips the selection animation.
        favourite.typeSpinner.setSelection(1, false);
        waitUntil(() -> withText(list(favourite), "Little Stars Nursery") != null);
        assertEquals(1, list(favourite).getAdapter().getItemCount());
        // Page numbers are sent as strings, and the first nursery request must ask for page 1.
        assertEquals("1", backend.requests("user/process/get-favourite-nurseries").get(0).get("page"));
    }

    @Test
    public void f3TheEndOfAPageLoadsTheNextUntilTheLast() throws IOException {
        // Ten more schools plus mona's 1 and 3 make 12 favourites, enough for a second page.
        alsoFavourite(loggedIn("mona@example.com", "mona1234").getToken(), 2, 4, 5, 6, 7, 8, 9, 10, 11, 12);
        RecyclerView list = list(start());
        // Scrolling near the end asks for the next page, and the list is complete once it holds
        // all 12.
        list.scrollToPosition(9);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("2", backend.requests("user/process/get-favourite-schools").get(1).get("page"));
        list.scrollToPosition(11);
        // After the last row is reached, the request count stays at 2: page 2 was the last, so no
        // third page is requested.
        waitUntil(() -> true);
        assertEquals(2, backend.requests("user/process/get-favourite-schools").size());
    }

    @Test
    public void switchingTypeStartsAgainAtPageOne() throws IOException {
        alsoFavourite(loggedIn("mona@example.com", "mona1234").getToken(), 2, 4, 5, 6, 7, 8, 9, 10, 11, 12);
        Favourite favourite = start();
        list(favourite).scrollToPosition(9);
        waitUntil(() -> list(favourite).getAdapter().getItemCount() == 12);
        settle();
        // Although schools were already on page 2, the nursery request must start at page 1, so
        // the page counter is reset whenever the type changes.
        favourite.typeSpinner.setSelection(1, false);
        waitUntil(() -> withText(list(favourite), "Little Stars Nursery") != null);
        assertEquals("1", backend.requests("user/process/get-favourite-nurseries").get(0).get("page"));
    }

    @Test
    public void f4TappingARowOpensItsDetails() {
        Favourite favourite = favourites();
        // Tapping a row opens the details screen for that type, carrying the row's slug.
        rowOf(withText(list(favourite), "Cairo American College Prep")).performClick();
        assertEquals("cairo-american-college-prep", loaded(SchoolDetails.class).slug);
        settle();
        favourite.typeSpinner.setSelection(1, false);
        waitUntil(() -> withText(list(favourite), "Little Stars Nursery") != null);
        rowOf(withText(list(favourite), "Little Stars Nursery")).performClick();
        assertEquals("little-stars-nursery", loaded(NurseryDetails.class).slug);
    }

    @Test
    public void f5RemovingUsesEachTypesOwnDeleteEndpoint() {
        Favourite favourite = favourites();
        // Greenfield International School is school 1, so its heart must send school_id 1, show
        // the toast and drop the row.
        View greenfield = rowOf(withText(list(favourite), "Greenfield International School"));
        greenfield.findViewById(R.id.fav_icon).performClick();
        assertEquals("Removed from favourites", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> backend.requests("user/process/delete-favourite-school").size() == 1);
        assertEquals("1", backend.requests("user/process/delete-favourite-school").get(0).get("school_id"));
        assertNull(withText(list(favourite), "Greenfield International School"));
        settle();
        favourite.typeSpinner.setSelection(1, false);
        waitUntil(() -> withText(list(favourite), "Little Stars Nursery") != null);
        rowOf(withText(list(favourite), "Little Stars Nursery")).findViewById(R.id.fav_icon).performClick();
        waitUntil(() -> backend.requests("user/process/delete-favourite-nursery").size() == 1);
        assertEquals("1", backend.requests("user/process/delete-favourite-nursery").get(0).get("nursery_id"));
        // The school delete count is still 1, which shows the nursery removal went only to the
        // nursery endpoint.
        assertEquals(1, backend.requests("user/process/delete-favourite-school").size());
    }

    @Test
    public void f6RetryReloadsTheChosenType() {
        Favourite favourite = favourites();
        settle();
        favourite.typeSpinner.setSelection(1, false);
        waitUntil(() -> withText(list(favourite), "Little Stars Nursery") != null);
        // Retry after switching must reload nurseries, and a second nursery request is the proof.
        favourite.findViewById(R.id.retry_btn).performClick();
        waitUntil(() -> backend.requests("user/process/get-favourite-nurseries").size() == 2);
    }

    @Test
    public void signedOutUserSeesTheServerMessage() {
        // Without a login, the server's refusal text reaches the user as a toast.
        start();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Unauthenticated.", ShadowToast.getTextOfLatestToast());
    }
}
