/*
 * Abstract base for the add-institute screens, run as a six-page wizard in a pager that cannot be
 * swiped, with a stepper indicator kept in step by showCount. The FeesView methods store each
 * page's values in public fields: showFeeList takes the basic data, showFeeItem the social links,
 * showMessage the coordinates, showCities the facility list and showDistricts the image paths.
 * showTitle takes the fees JSON and builds a multipart form from the fields as they stand at that
 * moment, then passes it to the subclass's submit. Values not yet set are left out of the form.
 * showEmpty, hideProgress and clearFees show and dismiss progressDialog2.
 */
package com.mellanix.easyschoolwebsite.ui.addinstitute;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import adapters.ViewPagerAdapter;

import callbacks.StringListCallback;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.addinstitute.basics.BasicsFragment;
import com.mellanix.easyschoolwebsite.ui.addinstitute.facilities.FacilitiesFragment;
import com.mellanix.easyschoolwebsite.ui.addinstitute.fees.FeesFragment;
import com.mellanix.easyschoolwebsite.ui.addinstitute.gallery.GalleryFragment;
import com.mellanix.easyschoolwebsite.ui.addinstitute.map.MapFragment;
import com.mellanix.easyschoolwebsite.ui.addinstitute.social.SocialFragment;
import com.mellanix.easyschoolwebsite.ui.base.BaseActivity;
import com.mellanix.easyschoolwebsite.utilities.uiutils.HeightWrappingViewPager;
import com.mellanix.easyschoolwebsite.utilities.uiutils.ProgressDialog;
import com.rakshakhegde.stepperindicator.StepperIndicator;

import fees.view.FeesView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;

import utils.PageNotifier;

import es.dmoral.toasty.Toasty;

public abstract class AddInstitute extends BaseActivity implements PageNotifier.Listener, FeesView {
    public ProgressDialog progressDialog2;
    public ViewPagerAdapter pagerAdapter;
    public StepperIndicator stepper;
    /**
     * Created non-null in onCreate and never replaced, so showTitle always sends a facilities
     * part, which is "[]" when the list is empty.
     */
    public ArrayList<String> facilities;
    /**
     * Null until showDistricts runs. Each entry is a file path that is uploaded as one images[]
     * part.
     */
    public List<String> images;
    public HeightWrappingViewPager viewPager;
    /**
     * The FeesFragment at pager index 5. It is set to null in onDestroy, so onItemsLoaded and
     * onItemsRefreshed must not run after that.
     */
    public StringListCallback callback;
    /**
     * Values collected between pages. A null value, and for most fields an empty one, is left out
     * of the form.
     */
    public String latitude, longitude, name , address, about , cityId ,districtId , phone , email, studentNum, admissionDate, admissionUrl, website, facebook, linkedin, youtube;
    public String logPath;
    public String instagram;
    public String feesJson;

    @Override
    public int getLayoutResId() {
        return R.layout.base_add_institute;
    }

    @Override
    public void showMessage(final String latitude, final String longitude) {
        // Stored as given. showTitle checks these two only for null, so empty strings are still
        // sent.
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void showFeeItem(final String studentNum, final String admissionDate, final String admissionUrl, final String facebook, final String linkedin, final String youtube, String logoPath, final String website) {
        // Each value is stored as given, even when null or empty. Filtering happens only when
        // showTitle builds the form.
        this.studentNum = studentNum;
        this.admissionDate = admissionDate;
        this.admissionUrl = admissionUrl;
        this.facebook = facebook;
        this.linkedin = linkedin;
        this.youtube = youtube;
        this.instagram = logoPath;
        this.website = website;
    }

    @Override
    public void showCount(final int position) {
        // The pager and the stepper are moved to the same index so the indicator matches the
        // visible page.
        viewPager.setCurrentItem(position);
        stepper.setCurrentStep(position);
    }

    @Override
    public void showProgress() {
        Toasty.success(this, getString(R.string.your_request_has_been_submitted), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(final String error) {
        Toasty.error(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemsLoaded(final List<String> items) {
        callback.onItemsLoaded(items);
    }

    @Override
    public void showCities(final List<String> cities) {
        // Replaces the ids of an earlier visit of the facilities step. The list itself is created in onCreate.
        facilities.clear();
        facilities.addAll(cities);
    }

    @Override
    public void showDistricts(final List<String> city) {
        // A new list on every call, so a later call replaces the earlier paths rather than adding
        // to them.
        images = new ArrayList<>();
        images.addAll(city);
    }

    @Override
    public void showFeeList(final String name, final String address, final String about, final String cityId, final String districtId, final String phone, final String email, String logPath) {
        // Stored as given. showTitle later drops null and empty values, and drops phone numbers
        // that are too short.
        this.name = name;
        this.address = address;
        this.about = about;
        this.cityId = cityId;
        this.districtId = districtId;
        this.phone = phone;
        this.email = email;
        this.logPath = logPath;
    }

    @Override
    public void showTitle(final String title) {

        this.feesJson = title;
        // The FORM type makes the body multipart/form-data, which the file parts below need.
        final MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        if (name != null && !name.isEmpty()) {
            // The same text is sent under both the _en and the _ar field names.
            multipartBodyBuilder.addFormDataPart("name_en", name);
            multipartBodyBuilder.addFormDataPart("name_ar", name);
        }
        if (about != null && !about.isEmpty()) {
            multipartBodyBuilder.addFormDataPart("about_en", about);
            multipartBodyBuilder.addFormDataPart("about_ar", about);
        }
        if (address != null && !address.isEmpty()) {
            multipartBodyBuilder.addFormDataPart("address_en", address);
            multipartBodyBuilder.addFormDataPart("address_ar", address);
        }
        if (cityId != null && !cityId.isEmpty()) {
            multipartBodyBuilder.addFormDataPart("city_id", cityId);
        }
        if (districtId != null && !districtId.isEmpty()) {
            multipartBodyBuilder.addFormDataPart("district_id", districtId);
        }
        // The phone must be longer than 8 characters. For example, "12345678" (8 characters) is
        // left out, and "123456789" (9 characters) is sent.
        if (phone != null && phone.length() > 8) {
            multipartBodyBuilder.addFormDataPart("phone", phone);
        }
        if (email != null && !email.isEmpty()) {
            multipartBodyBuilder.addFormDataPart("email", email);
        }
        if (studentNum != null && !studentNum.isEmpty()) {
            multipartBodyBuilder.addFormDataPart("student_num", studentNum);
        }
        if (admissionDate != null && !admissionDate.isEmpty()) {
            multipartBodyBuilder.addFormDataPart("addmission_date", admissionDate);
        }
        if (admissionUrl != null && !admissionUrl.isEmpty()) {
            multipartBodyBuilder.addFormDataPart("addmission_url", admissionUrl);
        }
        if (website != null && !website.isEmpty()) {
            multipartBodyBuilder.addFormDataPart("website", website);
        }
        if (facebook != null && !facebook.isEmpty()) {
            multipartBodyBuilder.addFormDataPart("facebook", facebook);
        }
        if (linkedin != null && !linkedin.isEmpty()) {
            multipartBodyBuilder.addFormDataPart("linkedin", linkedin);
        }
        // youtube, latitude and longitude are checked only for null, so an empty string is sent as
        // an empty part.
        if (youtube != null) {
            multipartBodyBuilder.addFormDataPart("youtube", youtube);
        }
        if (instagram != null && !instagram.isEmpty()) {
            multipartBodyBuilder.addFormDataPart("instagram", instagram);
        }
        if (latitude != null) {
            multipartBodyBuilder.addFormDataPart("latitude", latitude);
        }
        if (longitude != null) {
            multipartBodyBuilder.addFormDataPart("longitude", longitude);
        }
        if (facilities != null) {
            // For example, a list holding "1" and "2" is sent as ["1","2"].
            multipartBodyBuilder.addFormDataPart("facilities", new JSONArray(facilities).toString());
        }
        if (feesJson != null && !feesJson.isEmpty()) {
            try {
                // feesJson must parse as a JSON array, and it is sent re-serialized. If it does
                // not parse, the exception is printed, the fees part is left out, and the rest of
                // the form is still submitted.
                multipartBodyBuilder.addFormDataPart("fees", new JSONArray(feesJson).toString());
            } catch (final JSONException e) {
                e.printStackTrace();
            }
        }
        if (images != null) {
            for (int index = 0; index < images.size(); index++) {
                // Each path becomes its own part under the repeated name images[], with the file's
                // last path segment as its filename, so "/x/photo.jpg" is sent as "photo.jpg".
                final File file = new File(images.get(index));
                final String filename = file.getName();
                // OkHttp reads the file only when the body is written, so a path with no file
                // behind it fails once the request is sent, not here.
                final RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                 multipartBodyBuilder.addPart(MultipartBody.Part.createFormData("images[]", filename, fileBody));
            }
        }

        if (logPath != null) {
            final File file = new File(logPath);
            final String filename = file.getName();
            final RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
             // The logo file goes out as one more file part, under the field name "log".
             multipartBodyBuilder.addPart(MultipartBody.Part.createFormData("log", filename, fileBody));
        }

        // The body is built and submitted even when every field was left out.
        submit(multipartBodyBuilder.build());

    }

    @Override
    public void clearFees() {
        // Dismisses the dialog that showEmpty shows.
        progressDialog2.dismiss();
    }

    /**
     * showTitle calls this with the finished body, and each subclass sends it to its own endpoint.
     */
    public abstract void submit(final MultipartBody multipartBody);


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ArrayList<>();
        // Created before any page can report values, so showCities can clear and refill this list.
        facilities = new ArrayList<>();
        progressDialog2 = new ProgressDialog(this);
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The order of these adds sets the page indexes 0 to 5 that showCount uses. Each fragment
        // must be added together with its title so the two lists stay aligned.
        pagerAdapter.fragments.add(new BasicsFragment());
        pagerAdapter.titles.add("Basic");
        pagerAdapter.fragments.add(new SocialFragment());
        pagerAdapter.titles.add("social");
        pagerAdapter.fragments.add(new GalleryFragment());
        pagerAdapter.titles.add("gallery");
        pagerAdapter.fragments.add(new MapFragment());
        pagerAdapter.titles.add("map");
        pagerAdapter.fragments.add(new FacilitiesFragment());
        pagerAdapter.titles.add("facilities");
        pagerAdapter.fragments.add(new FeesFragment());
        pagerAdapter.titles.add("fees");
        // This relies on FeesFragment staying at index 5 and implementing StringListCallback.
        // Reordering the pages would make the cast fail or pick a different page.
        callback = (StringListCallback) pagerAdapter.fragments.get(5);
        viewPager = findViewById(R.id.pager);
        // With swiping off, pages change from code, for example through showCount.
        viewPager.swipeEnabled = false;
        viewPager.setAdapter(pagerAdapter);

        stepper = (StepperIndicator) findViewById(R.id.stepper_indicator);
        // The stepper is made clickable so it can receive taps.
        stepper.setClickable(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Remove the pager's fragments from the fragment manager in one transaction
        final FragmentManager fragmentManager = pagerAdapter.fragmentManager;
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (final Fragment fragment : pagerAdapter.fragments) {
            transaction.remove(fragment);
        }
        // After removing the fragments from the manager, the adapter's list is emptied too.
        pagerAdapter.fragments.clear();
        // commitAllowingStateLoss is used because the state may already be saved when the activity
        // is being destroyed, and a plain commit would then throw IllegalStateException.
        transaction.commitAllowingStateLoss();
        callback = null;
    }

    @Override
    public void hideProgress() {
        // Dismisses progressDialog2 through clearFees.
        clearFees();
    }

    @Override
    public void showEmpty() {
        // Shows the same dialog that hideProgress and clearFees dismiss.
        progressDialog2.show();
    }

    @Override
    public void onItemsRefreshed(final List<String> images) {
        // Forwarded to the FeesFragment held in callback, which is null after onDestroy.
        callback.onItemsRefreshed(images);
    }

    @Override
    public void onPageSelected(final int position) {

    }
}
