/*
 * Walks the multi-step add screens for a school, a nursery and a university through their pager,
 * against the recorded test backend. open starts a screen logged in, and page fetches a step's
 * fragment by index. Each step helper (basics, social, gallery, map, facilities, fees) fills its
 * page and taps next, and most of them assert the page the pager moved to. submitted taps done on
 * the fees page and returns the first recorded request for a path. The tests check the posted
 * fields, the limit on gallery images, the errors for empty steps, and the server's message on a
 * failed post.
 */
package com.mellanix.easyschoolwebsite.ui.addinstitute;

import static com.mellanix.easyschoolwebsite.ui.fees.FeesTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.androidbuts.multispinnerfilter.MultiSpinnerSearch;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.textfield.TextInputLayout;
import com.mellanix.easyschoolwebsite.AppTest;
import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.add.nursery.AddNurseryActivity;
import com.mellanix.easyschoolwebsite.ui.add.school.AddSchoolActivity;
import com.mellanix.easyschoolwebsite.ui.add.university.AddUniActivity;
import com.mellanix.easyschoolwebsite.ui.addinstitute.basics.BasicsFragment;
import com.mellanix.easyschoolwebsite.ui.addinstitute.facilities.FacilitiesFragment;
import com.mellanix.easyschoolwebsite.ui.addinstitute.fees.FeesFragment;
import com.mellanix.easyschoolwebsite.ui.addinstitute.map.MapFragment;
import com.mellanix.easyschoolwebsite.ui.addinstitute.social.SocialFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddInstituteTest extends AppTest {

    /** The add screen as the host starts it: an explicit intent, a logged-in user. */
    static <T extends AddInstitute> T open(Class<T> type) {
        // Returns only once the basics page's city spinner holds more than its hint, so callers
        // can pick a city straight away.
        loggedIn("mona@example.com", "mona1234");
        T screen = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
        waitUntil(() -> page(screen, 0, BasicsFragment.class).citiesSpinner.getCount() > 1);
        return screen;
    }

    /**
     * Steps are indexed 0 basics, 1 social, 2 gallery, 3 map, 4 facilities and 5 fees; asking for
     * the wrong class at an index throws ClassCastException.
     */
    static <F extends Fragment> F page(AddInstitute screen, int step, Class<F> type) {
        return type.cast(screen.pagerAdapter.fragments.get(step));
    }

    static void type(View field, String text) {
        // Accepts a TextInputLayout or a bare EditText; any other view fails the cast.
        EditText edit = field instanceof TextInputLayout ? ((TextInputLayout) field).getEditText() : (EditText) field;
        edit.setText(text);
    }

    static void click(Fragment page, int id) {
        page.getView().findViewById(id).performClick();
        // Lets work posted in the next 100 ms run, such as a page change or a dialog opening after
        // the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** A picture the user picks in the system picker, answered to the screen that asked. */
    public static void pickImage(Activity screen, String name) {
        // Writes a small 8x8 PNG into the app's cache directory so the screen receives a real,
        // readable file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            picture.eraseColor(0xFF8E24AA);
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // The screen must just have started an activity for a result; if it did not, the returned
        // value is null and this line fails.
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, asked.getAction());
        // Answers the pick with RESULT_OK and the file's URI as data, and the idle that follows
        // delivers the result to the screen.
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ticks these rows in a multi-select's dialog and confirms. */
    public static void tick(MultiSpinnerSearch select, int... rows) {
        // Opens the search dialog, clicks each listed row using a view the adapter builds for it,
        // then confirms with the positive button.
        select.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = dialog.getListView();
        for (int row : rows) {
            list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void basics(AddInstitute screen) {
        BasicsFragment basics = page(screen, 0, BasicsFragment.class);
        pick(basics.citiesSpinner, 1); // Cairo
        waitUntil(() -> basics.districtsSpinner.getCount() > 2);
        // With hint 0, All districts 1, Maadi 2 and Nasr City 3, index 3 is sent as district_id
        // "2".
        pick(basics.districtsSpinner, 3); // hint, All districts, Maadi, Nasr City
        type(basics.name, "Nile Bridge School");
        type(basics.address, "12 Corniche St, Maadi");
        type(basics.about, "A bilingual school by the river.");
        type(basics.phone, "01012345678");
        type(basics.email, "info@nilebridge.com");
        click(basics, R.id.add_photo);
        pickImage(screen, "logo.png");
        // Next moves the pager only when the required fields are filled, so landing on page 1
        // shows the basics were accepted.
        click(basics, R.id.next_btn);
        assertEquals(1, screen.viewPager.getCurrentItem());
    }

    static void social(AddInstitute screen) {
        SocialFragment social = page(screen, 1, SocialFragment.class);
        type(social.student_number, "850");
        click(social, R.id.admission_date);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months here start at 0, so 8 is September: next year, September 3, is sent as
        // "<year>-9-3".
        date.updateDate(Calendar.getInstance().get(Calendar.YEAR) + 1, 8, 3);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        type(social.website, "www.nilebridge.example");
        type(social.instagram, "https://instagram.example/nilebridge");
        click(social, R.id.next_btn);
        assertEquals(2, screen.viewPager.getCurrentItem());
    }

    /**
     * Each image needs its own add click, because pickImage answers only the picker that the click
     * started; files are named photo0.png, photo1.png and so on.
     */
    static Fragment gallery(AddInstitute screen, int images) {
        Fragment gallery = screen.pagerAdapter.fragments.get(2);
        for (int i = 0; i < images; i++) {
            click(gallery, R.id.add_gallery_btn);
            pickImage(screen, "photo" + i + ".png");
        }
        return gallery;
    }

    /** The map step: a tap on the map, or else a place found through the autocomplete. */
    static void map(AddInstitute screen, boolean tap) {
        MapFragment map = page(screen, 3, MapFragment.class);
        // The map's callback sets googleMap later, so a tap before then would have no map to land
        // on.
        waitUntil(() -> map.googleMap != null);
        if (tap) {
            map.googleMap.performClick(new LatLng(29.96, 31.25));
        } else {
            // Fills the autocomplete fragment's first two child views with a place name and "lat,
            // lng", then taps its Search view; the nursery test expects latitude "30.06" and
            // longitude "31.22" from this.
            View search = map.getChildFragmentManager().findFragmentById(R.id.place_autocomplete_fragment).getView();
            type(((ViewGroup) search).getChildAt(0), "Zamalek campus");
            type(((ViewGroup) search).getChildAt(1), "30.06, 31.22");
            withText(search, "Search").performClick();
        }
        click(map, R.id.next_btn);
    }

    static void facilities(AddInstitute screen) {
        FacilitiesFragment facilities = page(screen, 4, FacilitiesFragment.class);
        // The certificate list must be loaded, and its progress dialog closed, before rows can be
        // ticked.
        waitUntil(() -> facilities.certificates.getCount() > 0 && !screen.progressDialog2.isShowing());
        // The four rows ticked across the three lists become the four ids in the posted facilities
        // value.
        tick(facilities.certificates, 0, 1); // American, British
        tick(facilities.e_levels, 0); // KG
        tick(facilities.others, 1); // School bus
        click(facilities, R.id.next_btn);
        assertEquals(5, screen.viewPager.getCurrentItem());
    }

    static void fees(AddInstitute screen) {
        FeesFragment fees = page(screen, 5, FeesFragment.class);
        // Gives the fees list time to lay out so its row holders exist below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Row 1 is the KG British fee, made from the ticked certificates and level; row 0, KG
        // American, stays untouched and is posted without an amount.
        RecyclerView.ViewHolder row = fees.recyclerView.findViewHolderForAdapterPosition(1);
        type(row.itemView.findViewById(R.id.fee_amount), "90000");
        pick(row.itemView.findViewById(R.id.fee_currency), 1); // USD
    }

    /**
     * The done button sits on page 5, so the university flow, which skips fees, reaches it through
     * this same call.
     */
    static Map<String, Object> submitted(AddInstitute screen, String path) {
        click(screen.pagerAdapter.fragments.get(5), R.id.done_btn);
        waitUntil(() -> !backend.requests(path).isEmpty() && !screen.progressDialog2.isShowing());
        return backend.requests(path).get(0);
    }

    @Test
    public void addSchoolWalksTheStepsAndPostsTheForm() {
        AddSchoolActivity screen = open(AddSchoolActivity.class);
        screenshot(screen.getWindow().getDecorView(), "add-school-basics");
        basics(screen);
        social(screen);
        Fragment gallery = gallery(screen, 7);
        // Seven images are the most the gallery takes: the eighth click starts no picker and shows
        // the limit toast instead.
        click(gallery, R.id.add_gallery_btn); // an eighth picture is refused
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        assertEquals(screen.getString(R.string.images_limit_msg), ShadowToast.getTextOfLatestToast());
        screenshot(screen.getWindow().getDecorView(), "add-school-gallery");
        click(gallery, R.id.next_btn);
        map(screen, true);
        facilities(screen);
        fees(screen);
        screenshot(screen.getWindow().getDecorView(), "add-school-fees");

        Map<String, Object> sent = submitted(screen, "school/create");
        assertEquals(Arrays.asList("Nile Bridge School", "A bilingual school by the river.", "12 Corniche St, Maadi", "1", "2",
                        "01012345678", "info@nilebridge.com", "850", "www.nilebridge.example",
                        "https://instagram.example/nilebridge", "29.96", "31.25", "logo.png"),
                Arrays.asList(sent.get("name_en"), sent.get("about_en"), sent.get("address_en"), sent.get("city_id"),
                        sent.get("district_id"), sent.get("phone"), sent.get("email"), sent.get("student_num"),
                        sent.get("website"), sent.get("instagram"), sent.get("latitude"), sent.get("longitude"), sent.get("log")));
        // The date is not zero-padded, for example 2030-9-3.
        assertEquals((Calendar.getInstance().get(Calendar.YEAR) + 1) + "-9-3", sent.get("addmission_date"));
        assertEquals("[\"7\",\"8\",\"14\",\"19\"]", sent.get("facilities"));
        assertEquals("[{\"name\":\"KG American\",\"unit\":\"EGP\"},{\"name\":\"KG British\",\"amount\":\"90000\",\"unit\":\"USD\"}]",
                sent.get("fees"));
        // With several images, images[] is recorded as a list; with the single image in the
        // nursery test it compares as a plain string.
        assertEquals(7, ((List<?>) sent.get("images[]")).size());
        assertEquals(screen.getString(R.string.your_request_has_been_submitted), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addNurseryPostsToNurseryCreateWithTheChosenPlace() {
        AddNurseryActivity screen = open(AddNurseryActivity.class);
        assertEquals(screen.getString(R.string.add_nursery), screen.getTitle());
        basics(screen);
        social(screen);
        click(gallery(screen, 1), R.id.next_btn);
        map(screen, false);
        facilities(screen);
        fees(screen);
        Map<String, Object> sent = submitted(screen, "nursery/create");
        assertEquals(Arrays.asList("Nile Bridge School", "30.06", "31.22", "photo0.png"),
                Arrays.asList(sent.get("name_en"), sent.get("latitude"), sent.get("longitude"), sent.get("images[]")));
        assertEquals(screen.getString(R.string.your_request_has_been_submitted), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addUniversityPostsToUniversityCreate() {
        AddUniActivity screen = open(AddUniActivity.class);
        assertEquals(screen.getString(R.string.add_university), screen.getTitle());
        basics(screen);
        social(screen);
        click(gallery(screen, 0), R.id.next_btn);
        // Calls the low-memory hook before the map step, so the map must still load and take input
        // afterwards.
        screen.onLowMemory(); // the system runs short of memory while the map shows
        map(screen, false);
        facilities(screen);
        // The university posts without the fees step being filled.
        Map<String, Object> sent = submitted(screen, "university/create");
        assertEquals(Arrays.asList("Nile Bridge School", "info@nilebridge.com"), Arrays.asList(sent.get("name_en"), sent.get("email")));
        assertEquals(screen.getString(R.string.your_request_has_been_submitted), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stepsLeftEmptyShowTheirErrorsAndAFailedPostShowsTheServerMessage() {
        AddUniActivity screen = open(AddUniActivity.class);
        // Tapping next with nothing typed sets the empty-field error on the name and keeps the
        // pager on step 0.
        click(screen.pagerAdapter.fragments.get(0), R.id.next_btn);
        assertEquals(screen.getString(R.string.not_empty_msg), page(screen, 0, BasicsFragment.class).name.getError());
        assertEquals(0, screen.viewPager.getCurrentItem());
        basics(screen);
        click(screen.pagerAdapter.fragments.get(1), R.id.next_btn);
        assertEquals(screen.getString(R.string.not_empty_msg), page(screen, 1, SocialFragment.class).student_number.getError());
        social(screen);
        click(gallery(screen, 0), R.id.next_btn);
        map(screen, false);
        FacilitiesFragment facilities = page(screen, 4, FacilitiesFragment.class);
        waitUntil(() -> facilities.certificates.getCount() > 0 && !screen.progressDialog2.isShowing());
        // With no facility ticked, next shows a toast and the pager stays on step 4.
        click(facilities, R.id.next_btn);
        assertEquals(screen.getString(R.string.you_must_select_a_facility), ShadowToast.getTextOfLatestToast());
        assertEquals(4, screen.viewPager.getCurrentItem());
        facilities(screen);
        backend.reset(); // the user's session ended on the server
        // After the backend reset the post is refused, and the server's "Unauthenticated." message
        // is shown.
        submitted(screen, "university/create");
        assertEquals("Unauthenticated.", ShadowToast.getTextOfLatestToast());
    }
}
