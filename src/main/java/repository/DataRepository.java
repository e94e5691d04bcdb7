/*
 * Keeps session and preference values as strings, booleans and string sets under fixed keys in the
 * "easy_school" preferences file. Several getters and setters are aliases of one key: getSchoolIds
 * and getSavedItems, for example, return the same set. Writes use apply, so they return before the
 * value reaches disk, while later reads in the same process already see it. A new messaging token
 * is always stored locally, and it is also sent to the backend only while a backend session token
 * is stored.
 */
package repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.mellanix.easyschoolwebsite.app.ApplicationClass;

import java.util.HashSet;
import java.util.Set;

import callback.ResultCallback;
import base.BasePresenter;

/**
 * The app's one store of the session and the user's choices, in SharedPreferences. A missing
 * string reads as "", a missing set as an empty one; sets come back as copies that may be changed.
 */
public class DataRepository {

    /**
     * The backend session token. While it reads as the empty string (the missing-key default),
     * sendToken only stores the messaging token.
     */
    private static final String TOKEN = "API_TOKEN";
    /**
     * The messaging token, kept apart from TOKEN, which is the backend session token.
     */
    private static final String FIREBASE_TOKEN = "NotificationTokenID";
    private static final String USER_ID = "user_id";
    private static final String NAME = "name";
    private static final String EMAIL = "email";
    private static final String IMAGE = "image";
    private static final String NOTIFICATION_ID = "notification_id";
    private static final String SAVED_EMAILS = "saved_emails";
    private static final String SEEN_ITEMS = "seen_items";
    private static final String MUTED_ITEMS = "muted_items";
    private static final String TOPICS = "topics";
    private static final String SUBSCRIBED_TOPICS = "subscribed_topics";
    private static final String LOGGED_IN = "logged_in";
    private static final String PRIVACY_ACCEPTED = "privacy_accepted";
    /**
     * Compare selections have one key per institute type, so saving the school selection never
     * overwrites the nursery selection.
     */
    private static final String SCHOOL_COMPARE = "school_compare_ids";
    private static final String NURSERY_COMPARE = "nursery_compare_ids";

    public DataRepository() {
    }

    /**
     * Looked up on each use, so a long-lived repository (the one in ApiClient) always reads the
     * current application's store.
     */
    private SharedPreferences preferences() {
        return ApplicationClass.getAppContext().getSharedPreferences("easy_school", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // A missing key reads as the empty string, so callers such as sendToken test isEmpty
        // rather than null.
        return preferences().getString(key, "");
    }

    private void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    private Set<String> getSet(String key) {
        // Returns a copy because SharedPreferences forbids changing the set that getStringSet
        // returns, and callers such as completeLogin add to the result before saving it back.
        return new HashSet<>(preferences().getStringSet(key, new HashSet<String>()));
    }

    private void putSet(String key, Set<String> value) {
        // A copy is handed to the editor, so later changes to the caller's set do not touch the
        // stored value.
        preferences().edit().putStringSet(key, new HashSet<>(value)).apply();
    }

    public String getToken() {
        return getString(TOKEN);
    }

    public void setToken(String token) {
        putString(TOKEN, token);
    }

    public String getUserId() {
        return getString(USER_ID);
    }

    public void setUserId(String userId) {
        putString(USER_ID, userId);
    }

    public String getUserName() {
        return getString(NAME);
    }

    /**
     * Each alias calls a single underlying getter, so the key a value lives under is chosen in one
     * place.
     */
    public String getUsername() {
        return getUserName();
    }

    public void setName(String name) {
        putString(NAME, name);
    }

    public String getUserEmail() {
        return getString(EMAIL);
    }

    public String getEmail() {
        return getUserEmail();
    }

    public void setEmail(String email) {
        putString(EMAIL, email);
    }

    public String getImage() {
        return getString(IMAGE);
    }

    public void setImage(String image) {
        putString(IMAGE, image);
    }

    public void setNotificationId(String id) {
        putString(NOTIFICATION_ID, id);
    }

    public Set<String> getSavedEmails() {
        return getSet(SAVED_EMAILS);
    }

    public void setSavedEmails(Set<String> emails) {
        putSet(SAVED_EMAILS, emails);
    }

    public void setSeenItems(Set<String> items) {
        putSet(SEEN_ITEMS, items);
    }

    public void setMutedItems(Set<String> items) {
        putSet(MUTED_ITEMS, items);
    }

    public void setTopics(Set<String> topics) {
        putSet(TOPICS, topics);
    }

    public void setSubscribedTopics(Set<String> topics) {
        putSet(SUBSCRIBED_TOPICS, topics);
    }

    /**
     * The Firebase messaging token of this device.
     */
    public void saveToken(String token) {
        putString(FIREBASE_TOKEN, token);
    }

    /**
     * setDeviceToken, getDeviceToken and getFirebaseToken all use FIREBASE_TOKEN, the same key
     * saveToken writes.
     */
    public void setDeviceToken(String token) {
        saveToken(token);
    }

    public String getDeviceToken() {
        return getString(FIREBASE_TOKEN);
    }

    public String getFirebaseToken() {
        return getDeviceToken();
    }

    /**
     * Stores a new messaging token and hands it to the backend for the logged-in user.
     */
    public void sendToken(String token) {
        saveToken(token);
        // Without a backend session token, the token is only saved; socialLogin in
        // StartPagePresenter later sends the stored token with its login request.
        if (!getToken().isEmpty()) {
            // A temporary presenter is built only to reach the API and subscribe. Both reply
            // handlers are empty, so neither outcome is acted on here.
            BasePresenter sender = new BasePresenter(0);
            sender.subscribe(sender.getApi().addFirebaseToken(token), new ResultCallback<String>() {
                @Override
                public void onSuccess(String data) {
                }

                @Override
                public void onError(String message) {
                }
            });
        }
    }

    public boolean isLoggedIn() {
        return preferences().getBoolean(LOGGED_IN, false);
    }

    public void setLoggedIn(boolean loggedIn) {
        preferences().edit().putBoolean(LOGGED_IN, loggedIn).apply();
    }

    public boolean isPrivacyAccepted() {
        return preferences().getBoolean(PRIVACY_ACCEPTED, false);
    }

    public void setPrivacyAccepted(boolean accepted) {
        preferences().edit().putBoolean(PRIVACY_ACCEPTED, accepted).apply();
    }

    public String getDeviceId() {
        // The device id is not stored: it is read from Settings.Secure.ANDROID_ID on each call.
        return Settings.Secure.getString(ApplicationClass.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public void saveSchoolCompareSet(Set<String> ids) {
        putSet(SCHOOL_COMPARE, ids);
    }

    public void saveSchoolCompareIds(Set<String> ids) {
        saveSchoolCompareSet(ids);
    }

    /**
     * getSchoolFilters, getSelectedSchools, getSavedItems and getSchoolIds all return a copy of
     * the same school compare set.
     */
    public Set<String> getSchoolFilters() {
        return getSet(SCHOOL_COMPARE);
    }

    public Set<String> getSelectedSchools() {
        return getSchoolFilters();
    }

    public Set<String> getSavedItems() {
        return getSchoolFilters();
    }

    public Set<String> getSchoolIds() {
        return getSchoolFilters();
    }

    public void saveNurseryCompareSet(Set<String> ids) {
        putSet(NURSERY_COMPARE, ids);
    }

    public void saveNurseryCompareIds(Set<String> ids) {
        saveNurseryCompareSet(ids);
    }

    /**
     * getNurseryFilters, getSelectedNurseries and getNurseryIds all return a copy of the same
     * nursery compare set.
     */
    public Set<String> getNurseryFilters() {
        return getSet(NURSERY_COMPARE);
    }

    public Set<String> getSelectedNurseries() {
        return getNurseryFilters();
    }

    public Set<String> getNurseryIds() {
        return getNurseryFilters();
    }
}
