/*
 * Tests for the "suggest edit" sheets of institute details screens. suggestEdit signs in, builds a
 * details screen by slug, waits for it to load and opens the menu sheet; the controller and screen
 * fields keep that activity for the other helpers. tap and press click a sheet button and let the
 * main looper run, and sheet finds the next dialog fragment by tag in the current screen's
 * fragment manager. rotate rebuilds the activity and repoints screen, so sheets open before the
 * rotation are found again afterwards. Each edit is checked through the last request recorded on
 * an edit path and through the confirmation toast that sent waits for.
 */
package com.mellanix.easyschoolwebsite.ui.editinstitute;

import static com.mellanix.easyschoolwebsite.ui.addinstitute.AddInstituteTest.pickImage;
import static com.mellanix.easyschoolwebsite.ui.addinstitute.AddInstituteTest.tick;
import static com.mellanix.easyschoolwebsite.ui.fees.FeesTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.InputType;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mellanix.easyschoolwebsite.AppTest;
import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.editinstitute.editbasicinfo.BasicInfoInput.BasicInputFragment;
import com.mellanix.easyschoolwebsite.ui.editinstitute.editfees.EditFeesFragment;
import com.mellanix.easyschoolwebsite.ui.editinstitute.editfees.FeeInputFragment;
import com.mellanix.easyschoolwebsite.ui.editinstitute.editgallery.EditGalleryFragment;
import com.mellanix.easyschoolwebsite.ui.editinstitute.editlogo.EditLogoFragment;
import com.mellanix.easyschoolwebsite.ui.editinstitute.pelmevel.PelmeVelFragment;
import com.mellanix.easyschoolwebsite.ui.institutedetailsbase.InstituteDetailsBaseActivity;
import com.mellanix.easyschoolwebsite.ui.nurserydetails.NurseryDetails;
import com.mellanix.easyschoolwebsite.ui.schooldetails.SchoolDetails;
import com.mellanix.easyschoolwebsite.ui.universitydetails.UniversityDetails;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditInstituteTest extends AppTest {

    /**
     * Kept so rotate can recreate the same activity.
     */
    static ActivityController<? extends InstituteDetailsBaseActivity> controller;
    /**
     * Reassigned by rotate; every sheet lookup goes through the activity held here.
     */
    static InstituteDetailsBaseActivity screen;

    /** A details screen as the app opens it (by slug), its "suggest edit" tapped: the menu sheet. */
    static EditInstituteFragment suggestEdit(Class<? extends InstituteDetailsBaseActivity> type, String slug) {
        loggedIn("mona@example.com", "mona1234").setUserId("1"); // sign-in stores the user's id too
        // The screen is opened by the "slug_en" extra, in the same way the app opens it.
        controller = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("slug_en", slug)).setup();
        screen = controller.get();
        // The suggest-edit button is used only after the loading dialog is gone, which means the
        // institute has loaded.
        waitUntil(() -> !screen.loadingDialog.isShowing());
        screen.findViewById(R.id.suggest_edit).performClick();
        return sheet("edit institute");
    }

    /** The device turns: the details screen is made anew with the sheets that were open. */
    static void rotate() {
        // recreate rebuilds the activity and restores its fragments, and screen must point at the
        // new instance for lookups to work.
        screen = controller.recreate().get();
        waitUntil(() -> !screen.loadingDialog.isShowing());
    }

    @SuppressWarnings("unchecked")
    static <T extends DialogFragment> T sheet(String tag) {
        // Idling 100 ms lets the fragment transaction and any short delayed posts run. Without
        // that the tag lookup could return null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return (T) screen.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Taps a button of a sheet and returns the sheet it opens. */
    static <T extends DialogFragment> T tap(DialogFragment from, int button, String opens) {
        press(from, button);
        return sheet(opens);
    }

    static void press(DialogFragment sheet, int button) {
        sheet.getView().findViewById(button).performClick();
        // Idling after the click runs the work the click posted, such as showing the next sheet.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Map<String, Object> last(String path) {
        List<Map<String, Object>> sent = backend.requests(path);
        // The most recent request on the path; with none recorded, get(-1) throws
        // IndexOutOfBoundsException.
        return sent.get(sent.size() - 1);
    }

    static void sent(DialogFragment sheet) {
        // A successful edit both closes the sheet and shows the request-edit message, so sent
        // checks both.
        waitUntil(() -> !sheet.isAdded());
        assertEquals(screen.getString(R.string.request_edit_msg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void basicInfoSendsEachColumnTyped() {
        EditInstituteFragment menu = suggestEdit(SchoolDetails.class, "greenfield-international-school");
        screenshot(menu.getDialog().getWindow().getDecorView(), "edit-menu");
        DialogFragment list = tap(menu, R.id.basic, "edit basic");
        assertFalse(menu.isAdded());
        // columns, buttons and keyboards are parallel arrays, and index i gives one column's
        // button and its expected input type.
        String[] columns = {"phone", "email", "address", "website", "facebook", "instagram", "youtube", "linkedin", "about"};
        int[] buttons = {R.id.phone, R.id.email, R.id.address, R.id.website, R.id.facebook, R.id.instagram, R.id.youtube,
                R.id.linkedin, R.id.about};
        int uri = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI;
        // Expected input types: a phone keyboard for phone, the email variation for email,
        // multi-line text for address, URI for the five links and plain text for about.
        int[] keyboards = {InputType.TYPE_CLASS_PHONE, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, uri, uri, uri, uri, uri, InputType.TYPE_CLASS_TEXT};
        // The list sheet stays open after each column except the last, so the loop keeps tapping
        // the same list.
        for (int i = 0; i < columns.length; i++) {
            BasicInputFragment input = tap(list, buttons[i], "basic input");
            // The column name is the assertion message, so a failure says which column had the
            // wrong keyboard.
            assertEquals(columns[i], keyboards[i], input.input.getInputType());
            if (i == 0) {
                // The phone field shows the institute's two numbers joined by "/".
                assertEquals("0223581234/01001234567", input.input.getText().toString());
                screenshot(input.getDialog().getWindow().getDecorView(), "edit-basic-input");
            }
            input.input.setText("new " + columns[i]);
            press(input, R.id.update_btn);
            sent(input);
            Map<String, Object> request = last("features/request-edit/edit-params");
            // Each request names user 1, the schools model, institute id 1, the column and the
            // typed text.
            assertEquals(Arrays.asList("1", "schools", "1", columns[i], "new " + columns[i]), Arrays.asList(request.get("user_id"),
                    request.get("model_type"), request.get("model_id"), request.get("column_name"), request.get("value")));
        }
        assertFalse(list.isAdded()); // about closes the list too
    }

    @Test
    public void aFailedEditShowsTheServerMessageAndKeepsTheSheet() {
        EditInstituteFragment menu = suggestEdit(SchoolDetails.class, "greenfield-international-school");
        BasicInputFragment input = tap(tap(menu, R.id.basic, "edit basic"), R.id.email, "basic input");
        // Every request after the reset is rejected, which is how the failing edit is produced.
        backend.reset(); // the user's session ended on the server
        press(input, R.id.update_btn);
        // The toast is read only after the progress dialog hides, when the response has been
        // handled.
        waitUntil(() -> !input.progressDialog.isShowing());
        assertEquals("Unauthenticated.", ShadowToast.getTextOfLatestToast());
        // On failure the input sheet stays open and shows the server's message.
        assertTrue(input.isAdded());
    }

    static FeeInputFragment editFee(EditFeesFragment fees, int row) {
        // Idling lets the list lay out its rows. findViewHolderForAdapterPosition returns null for
        // a row with no bound holder.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        fees.recyclerView.findViewHolderForAdapterPosition(row).itemView.performClick();
        return sheet("fee input");
    }

    @Test
    public void feesEditOneAndSaveSendsTheEditedFee() throws JSONException {
        EditFeesFragment fees = tap(suggestEdit(SchoolDetails.class, "greenfield-international-school"), R.id.fees, "edit fees");
        // Row 1 is the "Grade 1 American" fee, whose id is 2 in the request.
        FeeInputFragment input = editFee(fees, 1);
        assertEquals("Grade 1 American", input.name.getText().toString());
        input.amount.setText("99000");
        pick(input.currency, 2); // USD
        press(input, R.id.done);
        waitUntil(() -> !input.isAdded());
        // Idling lets the list rebind so the edited row shows the new amount and unit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView.ViewHolder row = fees.recyclerView.findViewHolderForAdapterPosition(1);
        assertEquals("99000 USD", ((TextView) row.itemView.findViewById(R.id.amount)).getText() + " "
                + ((TextView) row.itemView.findViewById(R.id.unit)).getText());
        screenshot(fees.getDialog().getWindow().getDecorView(), "edit-fees");
        press(fees, R.id.update);
        sent(fees);
        Map<String, Object> request = last("features/request-edit/edit-params");
        assertEquals(Arrays.asList("1", "fees"), Arrays.asList(request.get("user_id"), request.get("column_name")));
        JSONObject value = new JSONObject((String) request.get("value"));
        // The value holds add, edit and delete arrays; only edit has an entry here.
        assertEquals(0, value.getJSONArray("add").length() + value.getJSONArray("delete").length());
        JSONObject edited = value.getJSONArray("edit").getJSONObject(0);
        // Exactly one edit, for fee id 2, with amount 99000 and unit USD.
        assertEquals(Arrays.asList(1, 2, 99000, "USD"), Arrays.asList(value.getJSONArray("edit").length(), edited.getInt("id"),
                edited.getInt("amount"), edited.getString("unit")));
    }

    @Test
    public void anOpenFeeInputOutlivesARotation() throws JSONException {
        // A fee input is left open on row 1 before the screen is rotated.
        editFee(tap(suggestEdit(SchoolDetails.class, "greenfield-international-school"), R.id.fees, "edit fees"), 1);
        rotate();
        // The fee input is found again in the recreated activity and still shows the fee it was
        // opened for.
        FeeInputFragment input = sheet("fee input");
        assertEquals("Grade 1 American", input.name.getText().toString());
        input.amount.setText("99000");
        press(input, R.id.done);
        waitUntil(() -> !input.isAdded());
        // The fees list also survives the rotation and takes the edit made in the restored input.
        EditFeesFragment fees = sheet("edit fees");
        press(fees, R.id.update);
        sent(fees);
        JSONObject edited = new JSONObject((String) last("features/request-edit/edit-params").get("value"))
                .getJSONArray("edit").getJSONObject(0);
        assertEquals(Arrays.asList(2, 99000), Arrays.asList(edited.getInt("id"), edited.getInt("amount")));
    }

    @Test
    public void feeInputNeedsAnAmountAndACurrency() {
        EditFeesFragment fees = tap(suggestEdit(SchoolDetails.class, "greenfield-international-school"), R.id.fees, "edit fees");
        FeeInputFragment input = editFee(fees, 0);
        input.amount.setText("");
        // With an empty amount and currency position 0, both fields must show errors and the sheet
        // must stay open.
        pick(input.currency, 0);
        press(input, R.id.done);
        assertEquals(input.getString(R.string.not_empty_msg), input.amount.getError());
        // The currency error is set on the spinner's selected view, not on the spinner itself.
        assertTrue(((TextView) input.currency.getSelectedView()).getError() != null);
        assertTrue(input.isAdded());
    }

    @Test
    public void galleryUploadsThePickedPicturesWithProgress() {
        EditGalleryFragment gallery = tap(suggestEdit(SchoolDetails.class, "greenfield-international-school"), R.id.gallery, "edit gallery");
        press(gallery, R.id.update);
        // Pressing update with no pictures asks for one first.
        assertEquals(gallery.getString(R.string.select_image_msg), ShadowToast.getTextOfLatestToast());
        // Each add opens the picker, and pickImage answers it with a named file; seven pictures
        // are added this way.
        for (int i = 0; i < 7; i++) {
            press(gallery, R.id.add);
            pickImage(screen, "gallery" + i + ".png");
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // An eighth add starts no picker and shows the images-limit message, so seven is the
        // limit.
        press(gallery, R.id.add);
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        assertEquals(gallery.getString(R.string.images_limit_msg), ShadowToast.getTextOfLatestToast());
        screenshot(gallery.getDialog().getWindow().getDecorView(), "edit-gallery");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        press(gallery, R.id.update);
        sent(gallery);
        Map<String, Object> request = last("features/request-edit/edit-images");
        assertEquals(Arrays.asList("1", "schools", "1", "gallery", 7), Arrays.asList(request.get("user_id"), request.get("model_type"),
                request.get("model_id"), request.get("column_name"), ((List<?>) request.get("images[]")).size()));
        // The progress dialog ends at 100% once the upload finishes.
        assertEquals("100%", gallery.progressDialog.percentage.getText().toString());
    }

    /** The logo preview's first pixel, after Picasso's batching delay (200 ms). */
    static int previewPixel(EditLogoFragment logo) {
        // 250 ms covers the 200 ms delay with margin. A drawable that is not a bitmap gives 0, so
        // a waiting caller keeps polling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        return logo.imageView.getDrawable() instanceof BitmapDrawable
                ? ((BitmapDrawable) logo.imageView.getDrawable()).getBitmap().getPixel(0, 0) : 0;
    }

    @Test
    public void logoUploadsThePickedPicture() {
        EditLogoFragment logo = tap(suggestEdit(UniversityDetails.class, "cairo-technology-university"), R.id.logo, "edit logo");
        waitUntil(() -> logo.imageView.getDrawable() != null); // the current logo
        press(logo, R.id.upload_btn);
        assertEquals(logo.getString(R.string.select_image_msg), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The text control opens the picture picker.
        press(logo, R.id.text);
        pickImage(screen, "newlogo.png");
        // The wait lasts until the preview's first pixel matches the picked picture, so the
        // preview is the new picture and not the current logo.
        waitUntil(() -> previewPixel(logo) == 0xFF8E24AA);
        screenshot(logo.getDialog().getWindow().getDecorView(), "edit-logo");
        press(logo, R.id.upload_btn);
        sent(logo);
        Map<String, Object> request = last("features/request-edit/edit-images");
        // Here images[] is compared with a single file name, unlike the gallery's list.
        assertEquals(Arrays.asList("1", "universities", "logo", "newlogo.png"), Arrays.asList(request.get("user_id"),
                request.get("model_type"), request.get("column_name"), request.get("images[]")));
    }

    @Test
    public void anOpenLogoSheetOutlivesARotation() {
        // The logo sheet is left open before the screen is rotated.
        tap(suggestEdit(UniversityDetails.class, "cairo-technology-university"), R.id.logo, "edit logo");
        rotate();
        EditLogoFragment logo = sheet("edit logo");
        // The restored sheet must still be able to pick and upload a picture.
        press(logo, R.id.text);
        pickImage(screen, "newlogo.png");
        press(logo, R.id.upload_btn);
        sent(logo);
        assertEquals("logo", last("features/request-edit/edit-images").get("column_name"));
    }

    @Test
    public void facilitiesShowTheCurrentOnesAndSaveAddsAndDeletes() {
        // A nursery screen is used; the sheet loads current facilities while its progress dialog
        // shows.
        PelmeVelFragment facilities = tap(suggestEdit(NurseryDetails.class, "little-stars-nursery"), R.id.facilities, "edit facilities");
        waitUntil(() -> !facilities.progressDialog.isShowing());
        assertEquals(Arrays.asList(14L), facilities.e_levels.getSelectedIds()); // KG, as the nursery has it
        tick(facilities.e_levels, 0); // KG off
        tick(facilities.certificates, 0); // American on
        screenshot(facilities.getDialog().getWindow().getDecorView(), "edit-facilities");
        press(facilities, R.id.update_btn);
        sent(facilities);
        Map<String, Object> request = last("features/request-edit/edit-params");
        assertEquals(Arrays.asList("1", "nurseries", "facilities"), Arrays.asList(request.get("user_id"), request.get("model_type"),
                request.get("column_name")));
        // The value is a JSON object of ids to add and ids to delete; 14, the KG level ticked off,
        // is the only deletion.
        assertEquals("{\"add\":[7,11,20,3],\"delete\":[14]}", request.get("value"));
    }
}
