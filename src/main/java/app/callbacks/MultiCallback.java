/*
 * Forwards listener callbacks to a target object given at construction, with each constructor
 * fixing a kind number for its target type. A Facebook Graph response is read for id, email and
 * first and last name, and these are passed to a LoginHost target to log in under the "facebook"
 * provider. A finished token task saves the resulting string through a DataRepository target. Each
 * callback casts target to the type it expects.
 */
package app.callbacks;

import com.mellanix.easyschoolwebsite.ui.eaditteacher.teacherEditphone.TeacherPhoneFragment;
import com.mellanix.easyschoolwebsite.ui.home.CityListAdapter;
import com.mellanix.easyschoolwebsite.ui.home.Home;
import com.mellanix.easyschoolwebsite.ui.institutedetailsbase.InstituteDetailsBaseActivity;
import com.mellanix.easyschoolwebsite.ui.teacherdetails.TeacherDetailsActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.moanes.dynamicstringlist.DynamicStringListCallback;

import repository.DataRepository;

import app.ui.adapters.PhoneNumberAdapter;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import login.LoginHost;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * A single callback object that implements several listener interfaces. Each constructor stores its
 * target and a {@code kind} value; the callback methods use the target, and where a method serves more
 * than one constructor, {@code kind} selects the behaviour.
 */
public final class MultiCallback implements OnCompleteListener<String>, DynamicStringListCallback, CityListAdapter.CityClickListener,
        PhoneNumberAdapter.Listener, GraphRequest.GraphJSONObjectCallback {

    /**
     * Object the callbacks act on; its type depends on the constructor used.
     */
    public final Object target;

    /**
     * Selects the behaviour for callbacks shared by several constructors.
     */
    public final int kind;

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        // This cast only holds when the LoginHost constructor was used; any other target throws
        // ClassCastException here, outside the try block.
        LoginHost logging = (LoginHost) target;
        try {
            Timber.d(object + "");
            // Empty defaults mean the login call still gets a value for any field the response
            // lacks.
            String token = "", mCredName = "", mCredMediaID = "";

            // Fields come from the response body, not the object parameter, which is only logged.
            JSONObject responseObject = response.getJSONObject();
            if (responseObject != null) {
                if (responseObject.has("id"))
                    mCredMediaID = responseObject.getString("id");
                if (responseObject.has("email"))
                    token = responseObject.getString("email");
                if (responseObject.has("first_name"))
                    mCredName = responseObject.getString("first_name");
                // If first_name is missing but last_name is "Doe", the name becomes " Doe" with a
                // leading space.
                if (responseObject.has("last_name"))
                    mCredName += " " + responseObject.getString("last_name");
                // The token is registered only when the response has a JSON body, but login below
                // runs either way, with all-empty values if there is none.
                logging.registerNotificationToken();
            }
            logging.loginWithCredentials(token, mCredName, null, mCredMediaID, "facebook");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(Task<String> tokenTask) {
        // This cast only holds for an instance built with the DataRepository constructor.
        DataRepository sharedPreferencesRepo = (DataRepository) target;
        // On failure the exception is logged and nothing is saved, so any earlier stored token
        // stays.
        if (!tokenTask.isSuccessful()) {
            Exception e = tokenTask.getException();
            Timber.e(e);
            return;
        }

        // Store the new notification token
        String token = tokenTask.getResult();
        if (token != null) {
            sharedPreferencesRepo.saveToken(token);
            Timber.tag("NotificationToken").d(token);
        }

    }

    /**
     * Kind numbers do not follow declaration order: LoginHost gets 5 and DataRepository gets 0.
     */
    public MultiCallback(TeacherPhoneFragment target) {
        this.target = target;
        this.kind = 2;
    }

    public MultiCallback(Home target) {
        this.target = target;
        this.kind = 3;
    }

    public MultiCallback(InstituteDetailsBaseActivity target) {
        this.target = target;
        this.kind = 4;
    }

    public MultiCallback(TeacherDetailsActivity target) {
        this.target = target;
        this.kind = 6;
    }

    public MultiCallback(LoginHost target) {
        this.target = target;
        this.kind = 5;
    }

    public MultiCallback(DataRepository target) {
        this.target = target;
        this.kind = 0;
    }
}
