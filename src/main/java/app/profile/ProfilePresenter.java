/*
 * Presenter of the profile tab. Its constructor attaches the view and keeps the profile and
 * unread-count repositories in public fields. loadProfile shows progress, requests the profile,
 * and on success stores it and fills the tab. refreshLayout sets the offline banner from the
 * current connection state. Every method casts the view to Profile, so the attached view must be a
 * Profile.
 */
package app.profile;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.app.ApplicationClass;
import com.mellanix.easyschoolwebsite.data.model.userprofile.UserData;
import com.mellanix.easyschoolwebsite.ui.profile.Profile;
import com.squareup.picasso.Picasso;

import android.widget.Toast;

import app.data.ProfileDataSource;
import app.notification2.UnreadCountViewModel;
import base.BasePresenter;
import callback.ResultCallback;
import diagnostics.NetworkUtils;
import repository.DataRepository;
import toast.ToastUtils;

/**
 * Loads the user's profile and fills the profile tab with it. Until the first load the user data
 * is an empty profile, so the edit button always has values to pass on.
 */
public class ProfilePresenter extends BasePresenter {

    public ProfileDataSource repository;
    public UnreadCountViewModel unreadCountViewModel;
    private UserData userData = new UserData();

    public ProfilePresenter(ProfileView view, ProfileDataSource repository, UnreadCountViewModel unreadCountViewModel,
                            DataRepository session) {
        super(1);
        attachView(view);
        this.repository = repository;
        this.unreadCountViewModel = unreadCountViewModel;
    }

    public UserData getUserData() {
        return userData;
    }

    public void loadProfile() {
        final Profile profile = (Profile) view;
        profile.showProgress();
        // The request comes from the repository's API client, and its result is delivered through
        // BasePresenter's subscribe.
        subscribe(repository.getApi().getUserProfile(), new ResultCallback<UserData>() {
            @Override
            public void onSuccess(UserData data) {
                profile.progressDialog.dismiss();
                // The stored data replaces the empty profile only on success. After an error,
                // getUserData still returns the previous value.
                userData = data;
                showProfile(profile, data);
            }

            @Override
            public void onError(String message) {
                profile.progressDialog.dismiss();
                ToastUtils.error(profile.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the no-connection banner only while the device is offline.
     */
    public void refreshLayout() {
        Profile profile = (Profile) view;
        if (NetworkUtils.isConnected()) {
            profile.hideNoInternetBanner();
        } else {
            profile.showNoInternetBanner();
        }
    }

    /**
     * Names are shown in the app's language; the school is the listed school, or the school the
     * user typed when none is listed.
     */
    private static void showProfile(Profile profile, UserData data) {
        // The language is read once per fill, so a later language change only shows after the next
        // load.
        boolean english = ApplicationClass.localeManager.isEnglish();
        profile.name.setText(data.getName());
        profile.email.setText(data.getEmail());
        // getSchool and getDistrict are used without null checks, so the profile must carry both
        // objects.
        String school = english ? data.getSchool().getNameEn() : data.getSchool().getNameAr();
        // For example, an English user whose school nameEn is empty or null sees getExSchool
        // instead.
        profile.school_name.setText(school == null || school.isEmpty() ? data.getExSchool() : school);
        profile.phone.setText(data.getPhoneCode() + data.getPhone());
        profile.district.setText(english ? data.getDistrict().getNameEn() : data.getDistrict().getNameAr());
        profile.type.setText(typeLabel(profile, data.getType()));
        // Without an image URL, the view keeps its laid-out image.
        if (data.getImage() != null && !data.getImage().isEmpty()) {
            Picasso.get().load(data.getImage()).into(profile.image);
        }
    }

    /**
     * Maps the three known user types to localized labels. Any other value, such as "admin", is
     * shown as the raw string, and null stays null.
     */
    private static String typeLabel(Profile profile, String type) {
        if ("student".equals(type)) {
            return profile.getString(R.string.student);
        } else if ("parent".equals(type)) {
            return profile.getString(R.string.parent);
        } else if ("teacher".equals(type)) {
            return profile.getString(R.string.teacher);
        }
        return type;
    }
}
