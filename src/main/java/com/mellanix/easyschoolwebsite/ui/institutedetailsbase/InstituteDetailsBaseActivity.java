/*
 * Base screen for showing one institute's details. Subclasses complete it by implementing
 * onWebsiteLoaded and onRatingLoaded. onCreate inflates the layout, binds the video image and
 * looks up the views. It then copies those views into a second set of alias fields and attaches
 * the click and rating listeners from app.institute2, each built with this activity and an integer
 * code. The show methods called later reveal hidden sections and fill them, so they depend on
 * onCreate having run first. One progress dialog, created in onCreate and also held as
 * loadingDialog, is dismissed on back and on destroy.
 */
package com.mellanix.easyschoolwebsite.ui.institutedetailsbase;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.FacilitiesAdapter;
import app.ui.adapters.FeesAdapter2;
import adapters.SuggestedSchoolsAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.readmore.ReadMoreTextView;
import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.data.model.Fee;
import com.mellanix.easyschoolwebsite.data.model.facilities.FacilitiesData;
import com.mellanix.easyschoolwebsite.data.model.institute.Institute;
import com.mellanix.easyschoolwebsite.utilities.uiutils.ProgressDialog;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import androidx.core.text.HtmlCompat;

import app.institute2.InstituteActionListener;
import app.institute2.InstituteContactListener;
import app.institute2.InstituteView;
import app.institute2.RatingChangeListener;

import java.util.ArrayList;
import java.util.List;

import ss.com.bannerslider.Slider;

import toast.ToastUtils;

public abstract class InstituteDetailsBaseActivity extends AppCompatActivity implements InstituteView, SuggestedSchoolsAdapter.SchoolListener {


    public static final int defaultFlag = 0;


    public List<String> bannerImageUrls;
    public List<Fee> feeList;
    public List<FacilitiesData> facilitiesDataList;
    public List<Institute> suggestedSchools;
    public ProgressDialog progressDialog;
    public double latitude, longitude;
    public FacilitiesAdapter listAdapter;
    public FeesAdapter2 detailAdapter;
    public AppCompatRatingBar ratingBar;
    public LinearLayout callButton, shareButton, websiteButton, locationButton;
    public AppCompatTextView rateText;
    public Slider bannerSlider;
    public RecyclerView  facilitiesRecyclerView, feesRecyclerView,
            suggestedSchoolsRecyclerView;
    public SuggestedSchoolsAdapter suggestedSchoolsAdapter;
    public ReadMoreTextView descriptionText;
    public CardView feesCard, facilitiesCard, descriptionCard;

    public AppCompatImageView faceIcon, youtubeIcon, linkedinIcon, instaIcon;

    public String instituteCity, instituteName,
            videoUrl, shareUrl, phoneNumber, websiteUrl, address;

   public AppCompatTextView relatedSchoolTitle;

    // The names InstituteDetailsBinder and the app/institute2 listeners use: the views below are the
    // same objects as the fields above (set in onCreate); the lists, adapters and links are filled by
    // the binder.
    public String language, slug, facebookUrl, youtubeUrl;
    public Slider banner;
    public LinearLayout discoverButton;
    public AppCompatImageView facebookButton, instagramButton, youtubeButton, linkedInButton;
    public List<FacilitiesData> facilitiesItems;
    public FacilitiesAdapter facilitiesAdapter;
    public RecyclerView facilitiesList, feesList;
    public CardView facilitiesLayout, feesLayout;
    public List<Fee> feeItems;
    public FeesAdapter2 feesAdapter;
    public ProgressDialog loadingDialog;

    /**
     * Path of the shared profile link, after the language: the same paths the deep links of
     * StartPage open. Nursery and university screens set their own in onCreate.
     */
    public String profilePath = "/schoolProfile/";

    public abstract void onWebsiteLoaded(String websiteLink);
    public abstract void onRatingLoaded(float rating);

    /**
     * Called by the binder with the institute's slug once the screen is filled.
     */
    public void loadDetails(String slug) {
        // Hands the slug straight to the subclass's onWebsiteLoaded, so what the link points to is
        // decided there; this method adds no work of its own.
        onWebsiteLoaded(slug);
    }

    public void showDescription(String descript) {
        descriptionCard.setVisibility(View.VISIBLE);
        // The description arrives as HTML; legacy mode separates block elements such as paragraphs
        // with blank lines before the text goes into the read-more view.
        descriptionText.setText(HtmlCompat.fromHtml(descript, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

    public void showSuggestedSchools(List<Institute> suggestedInstitutes) {
        // A fresh list and adapter are made on each call, so a second call replaces earlier
        // suggestions rather than appending to them; the language field is passed as it stands at
        // call time.
        suggestedSchools = new ArrayList<>();
        suggestedSchoolsAdapter = new SuggestedSchoolsAdapter(suggestedSchools,
                language, this);
        suggestedSchoolsRecyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        suggestedSchoolsRecyclerView.setAdapter(suggestedSchoolsAdapter);
        suggestedSchoolsRecyclerView.setVisibility(View.VISIBLE);
        relatedSchoolTitle.setVisibility(View.VISIBLE);
        // Items are added after the adapter is attached, and notifyDataSetChanged makes the
        // horizontal list redraw with them.
        suggestedSchools.addAll(suggestedInstitutes);
        suggestedSchoolsAdapter.notifyDataSetChanged();
    }

    public void setupToolbar(String toolbarTitle) {
        // The toolbar is looked up in the content view, so this only works after onCreate has set
        // the layout; setSupportActionBar must come before the getSupportActionBar calls so they
        // configure this toolbar.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(toolbarTitle);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @BindView(R.id.video)
    public AppCompatImageView video_image;

    public void showVideoImage(String thumbImageUrl) {
        video_image.setVisibility(View.VISIBLE);
        // video_image is only set once ButterKnife.bind has run in onCreate; Picasso loads the
        // thumbnail without the fade-in and with no callback, so a failed load is not reported
        // here.
        RequestCreator req = Picasso.get().load(thumbImageUrl);
        req.noFade();
        req.into(video_image, null);
    }

    public void showToast(String string) {
        ToastUtils.makeText(InstituteDetailsBaseActivity.this,
                string, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The dialog is dismissed after the superclass has handled back, so a dialog still showing
        // while the activity finishes is closed rather than left attached to its window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_institute_details_base);
        // Binding against the decor view fills the annotated field video_image; the remaining
        // views are looked up by hand below.
        ButterKnife.bind(this, getWindow().getDecorView());
        progressDialog = new ProgressDialog(this);
        loadingDialog = progressDialog;
        bannerImageUrls = new ArrayList<>();

        rateText = findViewById(R.id.rate);
        relatedSchoolTitle=findViewById(R.id.related_school_title);
        ratingBar = findViewById(R.id.ratingBar);
        bannerSlider = findViewById(R.id.banner_slider);
        descriptionText = findViewById(R.id.description);
        locationButton = findViewById(R.id.location_btn);
        callButton = findViewById(R.id.call_btn);
        websiteButton = findViewById(R.id.website_btn);
        shareButton = findViewById(R.id.share_btn);
        faceIcon = findViewById(R.id.face);
        youtubeIcon = findViewById(R.id.youtube);
        linkedinIcon = findViewById(R.id.linkedin);
        instaIcon = findViewById(R.id.insta);
        facilitiesRecyclerView = findViewById(R.id.facilities_list);
        feesRecyclerView = findViewById(R.id.fees_list);
        suggestedSchoolsRecyclerView = findViewById(R.id.suggested_schools);
        descriptionCard = findViewById(R.id.description_card);
        facilitiesCard = findViewById(R.id.facilities_card);
        feesCard = findViewById(R.id.fees_card);
        // These assignments must follow the lookups above; done any earlier, the aliases would
        // stay null.
        banner = bannerSlider;
        discoverButton = websiteButton;
        facebookButton = faceIcon;
        instagramButton = instaIcon;
        youtubeButton = youtubeIcon;
        linkedInButton = linkedinIcon;
        facilitiesList = facilitiesRecyclerView;
        facilitiesLayout = facilitiesCard;
        feesList = feesRecyclerView;
        feesLayout = feesCard;

        // Each listener gets this activity and a code from 0 to 3; the action and contact
        // listeners reuse the same codes, so a button's behaviour depends on the listener class
        // and the code together.
        shareButton.setOnClickListener(new InstituteActionListener(this, 0));
        callButton.setOnClickListener(new InstituteContactListener(this, 0));
        locationButton.setOnClickListener(new InstituteActionListener(this, 1));
        websiteButton.setOnClickListener(new InstituteContactListener(this,1));
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
        faceIcon.setOnClickListener(new InstituteActionListener(this,2));
        instaIcon.setOnClickListener(new InstituteContactListener(this,2));
        youtubeIcon.setOnClickListener(new InstituteActionListener(this,3));
        linkedinIcon.setOnClickListener(new InstituteContactListener(this,3));
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here as well covers finishes that did not come through the back button.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation goes through onBackPressed so it closes the screen and the dialog the same
        // way the back button does, and returning true marks the up event handled.
        onBackPressed();
        return true;
    }
}
