/*
 * Copies one institute record into InstituteDetailsBaseActivity: bind stores the record and fills
 * the toolbar, description, rating, banner, social links, phone list, facilities and fees, then
 * records the analytics screen and asks the activity to load details by slug. The view given to
 * the constructor must be that activity, since both the constructor and bind cast it. Text follows
 * the locale flag: when getLocaleManager() is true the English fields are used, else the Arabic
 * ones. The URLs and phone numbers bind leaves in activity fields are what the two click listeners
 * open later.
 */
package app.institute2;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mellanix.easyschoolwebsite.app.ApplicationClass;
import com.mellanix.easyschoolwebsite.data.model.Fee;
import com.mellanix.easyschoolwebsite.data.model.facilities.FacilitiesData;
import com.mellanix.easyschoolwebsite.data.model.institute.Facility;
import com.mellanix.easyschoolwebsite.data.model.institute.InstituteParcelable;
import com.mellanix.easyschoolwebsite.data.model.institute.SchoolGalleryImage;
import com.mellanix.easyschoolwebsite.ui.institutedetailsbase.InstituteDetailsBaseActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import base.BasePresenter;
import timber.log.Timber;
import app.ui.adapters.BannerAdapter;
import app.ui.adapters.FacilitiesAdapter;
import app.ui.adapters.FeesAdapter2;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class InstituteDetailsBinder extends BasePresenter {

    /**
     * Holds the institute's id, set in bind.
     */
    public int type;
    public InstituteView view;
    public InstituteParcelable institute;

    /**
     * Casts the view to the details activity and stores the current language there; any other
     * InstituteView throws ClassCastException here.
     */
    public InstituteDetailsBinder(InstituteView view) {
        super(1);
        this.view = view;
        ((InstituteDetailsBaseActivity) view).language = ApplicationClass.localeManager.getLanguage();
    }

    /**
     * Folds one facility group into a single row: the label is reset on every entry to that
     * entry's type name plus ": ", and the entries' names are joined with commas and no spaces,
     * e.g. Pool, Gym and Library give "Pool,Gym,Library". A null list returns the row as newly
     * constructed.
     */
    public final FacilitiesData buildFacilities(List<Facility> groupData) {
        FacilitiesData data = new FacilitiesData();
        if (groupData != null) {
            for (int i = 0; i < groupData.size(); i++) {
                if (ApplicationClass.localeManager.getLocaleManager()) {
                    data.setFacilitiesName(groupData.get(i).getFacilityType().getNameEn() + ": ");
                } else {
                    data.setFacilitiesName(groupData.get(i).getFacilityType().getNameAr() + ": ");
                }

                if (data.getFacilitiesData() == null) {
                    if (ApplicationClass.localeManager.getLocaleManager()) {
                        data.setFacilitiesData(groupData.get(i).getNameEn());
                    } else {
                        data.setFacilitiesData(groupData.get(i).getNameAr());
                    }
                } else {
                    if (ApplicationClass.localeManager.getLocaleManager()) {
                        data.setFacilitiesData(data.getFacilitiesData() + "," + groupData.get(i).getNameEn());
                    } else {
                        data.setFacilitiesData(data.getFacilitiesData() + "," + groupData.get(i).getNameAr());
                    }
                }
            }
        }

        return data;
    }

    public final String withScheme(String url) {
        if(url.matches("^(http|https|ftp)://.*$"))
            return url;

        return StringUtils.concat("http://", url);
    }

    public void bind(InstituteParcelable institute) {
        this.institute = institute;
        type = institute.getId();
        InstituteDetailsBaseActivity activity = (InstituteDetailsBaseActivity) view;
        //Toolbar Title Change
        if (ApplicationClass.localeManager.getLocaleManager()) {

            activity.setupToolbar(institute.getNameEn());

            //Show About Details
            if (institute.getAboutEn() != null && !"null".equals(institute.getAboutEn())) {
                // The description is skipped when the text is null or the literal string "null".
                activity.showDescription(institute.getAboutEn());
            }

        } else {
            activity.setupToolbar(institute.getNameAr());
            //Show About Details
            if (institute.getAboutAr() != null && !"null".equals(institute.getAboutAr())) {
                activity.showDescription(institute.getAboutAr());
            }
        }

        //View Rating
        float rating = institute.getRate();
        // Shows the rating with one decimal (ratings run 0 to 5): 4.5 gives "4.5" and 4.0 gives "4.0".
        activity.rateText.setText(String.valueOf(rating).substring(0, 3));
        // The text above truncates rather than rounds, e.g. 3.96 shows "3.9", while the bar
        // receives the unrounded value.
        activity.ratingBar.setRating(rating);

        //Banner Settings
        ArrayList<String> imageList = new ArrayList<>();
        // The logo is always the first banner slide, followed by the gallery images in list order.
        imageList.add(institute.getLogo());

        //Checking GalleryImage
        if (institute.getSchoolGalleryImages() != null) {
            for (int i = 0; i < institute.getSchoolGalleryImages().size(); i++) {
                imageList.add(((SchoolGalleryImage) institute.getSchoolGalleryImages().get(i)).getUrl());
            }
        }
        activity.banner.setAdapter(new BannerAdapter(imageList));


        //Set Location
        activity.latitude = institute.getLatitude();
        // The coordinates are stored for the map action, and the location button is shown without
        // checking them.
        activity.longitude = institute.getLongitude();
        activity.locationButton.setVisibility(View.VISIBLE);

        //Handle Phone Number

        if (institute.getPhone() != null && !"null".equals(institute.getPhone())) {
            // Numbers are split only when the field has more than 7 characters; a shorter field
            // leaves the list empty, yet the call button still appears.
            String phone = institute.getPhone();
            ArrayList<String> phoneNumbers = new ArrayList<>();
            // split the phone field into separate numbers at the separators
            if (7 < phone.length()) {
                try {
                    // Double spaces become separators before single spaces are dropped; commas,
                    // hyphens and en dashes also become "/", then repeated slashes are collapsed.
                    // E.g. "111 222 333, 444 555 666" becomes "111222333/444555666".
                    String normalized = phone.replaceAll("  ", "/").replaceAll(" ", "").replaceAll(",", "/").replaceAll("-", "/")
                            .replaceAll("\u2013", "/").replaceAll("//", "/").replaceAll("///", "/");
                    // Drops one trailing "/"; a slash left at the last index would make the i++
                    // below step past the end, and the catch block would absorb that.
                    if ('/' == normalized.charAt(normalized.length() - 1)) {
                        normalized = normalized.substring(0, normalized.length() - 1);
                    }
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < normalized.length(); i++) {
                        if (normalized.charAt(i) == '/') {
                            phoneNumbers.add(builder.toString());
                            builder = new StringBuilder();
                            // On a separator the current number is saved and i++ skips the slash,
                            // so the following character starts the next number; the example above
                            // yields 111222333 and 444555666.
                            i++;
                        }
                        builder.append(normalized.charAt(i));
                    }
                    if (builder.length() > 0) {
                        phoneNumbers.add(builder.toString());
                    }
                } catch (Exception e) {
                    // Failures are only logged; numbers already split stay in the list and are
                    // still added below.
                    Timber.e(e);
                }
            }
            // Adds to the activity's list without clearing it, so binding twice repeats the
            // numbers; the contact dialog reads this list.
            activity.bannerImageUrls.addAll(phoneNumbers);
            activity.callButton.setVisibility(View.VISIBLE);
        }

        //Handling website
        if (institute.getWebsite() != null && !"null".equals(institute.getWebsite()) && !institute.getWebsite().isEmpty()) {
            // Each link below is stored only when it is non-null, not the literal "null" and
            // non-empty, and its button is shown only then. The website lands in phoneNumber,
            // Instagram in address and LinkedIn in videoUrl.
            activity.phoneNumber = withScheme(institute.getWebsite());
            activity.discoverButton.setVisibility(View.VISIBLE);
        }

        //Handling Facebook

        if (institute.getFacebook() != null && !"null".equals(institute.getFacebook()) && !institute.getFacebook().isEmpty()) {
            activity.facebookUrl = withScheme(institute.getFacebook());
            activity.facebookButton.setVisibility(View.VISIBLE);
        }

        //Handling Instagram

        if (institute.getInstagram() != null && !"null".equals(institute.getInstagram()) && !institute.getInstagram().isEmpty()) {
            activity.address = withScheme(institute.getInstagram());
            activity.instagramButton.setVisibility(View.VISIBLE);
        }

        //Handling Youtube

        if (institute.getYoutube() != null && !"null".equals(institute.getYoutube()) && !institute.getYoutube().isEmpty()) {
            activity.youtubeUrl = withScheme(institute.getYoutube());
            activity.youtubeButton.setVisibility(View.VISIBLE);
        }

        //Handling LinkedIn

        if (institute.getLinkedin() != null && !"null".equals(institute.getLinkedin()) && !institute.getLinkedin().isEmpty()) {
            activity.videoUrl = withScheme(institute.getLinkedin());
            activity.linkedInButton.setVisibility(View.VISIBLE);
        }



        //Handling Facilities
        if (institute.getFacilities() != null) {

            // Groups 1 to 6 are added in order and null groups are skipped; the section appears
            // only when at least one group exists.
            List<FacilitiesData> listFacilities = new ArrayList<>();

            if (institute.getFacilities().getFacilityGroup1() != null) {
                FacilitiesData data1 = buildFacilities(institute.getFacilities().getFacilityGroup1());
                listFacilities.add(data1);
            }

            if (institute.getFacilities().getFacilityGroup2() != null) {
                FacilitiesData data2 = buildFacilities(institute.getFacilities().getFacilityGroup2());
                listFacilities.add(data2);
            }


            if (institute.getFacilities().getFacilityGroup3() != null) {
                FacilitiesData data3 = buildFacilities(institute.getFacilities().getFacilityGroup3());
                listFacilities.add(data3);
            }


            if (institute.getFacilities().getFacilityGroup4() != null) {
                FacilitiesData data4 = buildFacilities(institute.getFacilities().getFacilityGroup4());
                listFacilities.add(data4);
            }


            if (institute.getFacilities().getFacilityGroup5() != null) {
                FacilitiesData data5 = buildFacilities(institute.getFacilities().getFacilityGroup5());
                listFacilities.add(data5);
            }


            if (institute.getFacilities().getFacilityGroup6() != null) {
                FacilitiesData data6 = buildFacilities(institute.getFacilities().getFacilityGroup6());
                listFacilities.add(data6);
            }

            if (!listFacilities.isEmpty()) {
                ArrayList<FacilitiesData> facilitiesItems = new ArrayList<>();
                // The activity's list and the adapter share one list object, so filling it after
                // setAdapter and then notifying shows the rows.
                activity.facilitiesItems = facilitiesItems;
                activity.facilitiesAdapter = new FacilitiesAdapter(facilitiesItems);
                activity.facilitiesList.setNestedScrollingEnabled(false);
                activity.facilitiesList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                activity.facilitiesList.setAdapter(activity.facilitiesAdapter);
                activity.facilitiesLayout.setVisibility(View.VISIBLE);
                activity.facilitiesItems.addAll(listFacilities);
                activity.facilitiesAdapter.notifyDataSetChanged();
            }
        }

        //Handling Institute Fee
        if (institute.getFees() != null && !institute.getFees().isEmpty()) {
                List<Fee> fees = institute.getFees();
                ArrayList<Fee> feeItems = new ArrayList<>();
                activity.feeItems = feeItems;
                // Fees follow the same pattern; the adapter also gets the language the constructor
                // stored.
                activity.feesAdapter = new FeesAdapter2(feeItems, activity.language);
                activity.feesList.setNestedScrollingEnabled(false);
                activity.feesList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                activity.feesList.setAdapter(activity.feesAdapter);
                activity.feesLayout.setVisibility(View.VISIBLE);
                activity.feeItems.addAll(fees);
                activity.feesAdapter.notifyDataSetChanged();
        }


        //Video Details
        if (institute.getSchoolVideo() != null && !institute.getSchoolVideo().isEmpty()) {

            // A thumbnail is shown only when a video link exists, falling back to the logo when
            // there is no video image.
            if (institute.getVideoImage() != null && !institute.getVideoImage().isEmpty()) {
                activity.showVideoImage(institute.getVideoImage());
            } else {
                activity.showVideoImage(institute.getLogo());
            }
        }

        //Send Firebase Screen name
        String slug = institute.getSlugEn();
        // The English slug is used in every locale; it completes the share link and names the
        // analytics screen.
        activity.slug = slug;
        FirebaseAnalytics.getInstance(activity).setCurrentScreen(activity, slug, null);
        // Runs last, once the slug is stored.
        activity.loadDetails(slug);
    }
}
