package app.callbacks;

import android.os.Bundle;
import android.util.Log;

import b7.p0_2;

import com.mellanix.easyschoolwebsite.ui.eaditteacher.teacherEditphone.TeacherPhoneFragment;
import com.mellanix.easyschoolwebsite.ui.home.CityListAdapter;
import com.mellanix.easyschoolwebsite.ui.home.Home;
import com.mellanix.easyschoolwebsite.ui.institutedetailsbase.InstituteDetailsBaseActivity;
import com.mellanix.easyschoolwebsite.ui.teacherdetails.TeacherDetailsActivity;
import com.google.firebase.abt.AbtException;
import com.google.firebase.perf.config.RemoteConfigManager;

import data.DataRepository;

import dd.b0_2;
import dd.k0_2;

import app.ui.adapters.w_2;

import h5.q_2;
import h5.u_2;

import java.io.File;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import kh.i0_2;
import kh.z_2;

import login.LoginHost;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import q6.r_2;

import r8.f_2;
import r8.o_2;

import retrofit2.HttpException;

import w6.k_2;

import x6.d_2;

import za.e_2;
import za.i_2;
import za.j_2;
import za.m_2;

/**
 * A single callback object that implements several listener interfaces. Each constructor stores its
 * target and a {@code kind} value; the callback methods use the target, and where a method serves more
 * than one constructor, {@code kind} selects the behaviour.
 */
public final class MultiCallback implements e_2, bg.b_2, com.moanes.dynamicstringlist.DynamicStringListCallback, CityListAdapter.CityClickListener,
        w_2.a_2, q_2.d_2, y6.a_2.a_3,
        com.google.android.exoplayer2.util.b_2.b_3, f_2, h7.a_2.d_2, e7.f_2.a_2,
        bd.a_2, za.c_2, za.f_2,
        i_2 {

    /**
     * Object the callbacks act on; its type depends on the constructor used.
     */
    public final Object target;

    /**
     * Selects the behaviour for callbacks shared by several constructors.
     */
    public final int kind;

    @Override
    public void a(Object worklet, o_2 layout) {
        p0_2.a_2 loginFormState = (p0_2.a_2) worklet;
        p0_2 runtime = (p0_2) target;
        loginFormState
                .u(runtime, (p0_2.b_2) layout);
    }

    @Override
    public void e(String eventName, Bundle eventBundle) {
        zc.b_2 coggles = (zc.b_2) target;
        coggles.b.e(eventName, eventBundle);
    }

    @Override
    public void f(JSONObject object, u_2 response) {
        LoginHost logging = (LoginHost) target;
        try {
            ii.a_2.c.a(object + "", new Object[0]);
            // Missing fields stay empty strings. The email goes into token, and the first and last
            // names are joined with a space; with only last_name present, the name starts with
            // that space.
            String token = "", mCredName = "", mCredMediaID = "";

            JSONObject responseObject = response.c;
            // With no response object, the notification token is not registered, but the login
            // still runs with empty values.
            if (responseObject != null) {
                if (responseObject.has("id"))
                    mCredMediaID = responseObject.getString("id");
                if (responseObject.has("email"))
                    token = responseObject.getString("email");
                if (responseObject.has("first_name"))
                    mCredName = responseObject.getString("first_name");
                if (responseObject.has("last_name"))
                    mCredName += " " + responseObject.getString("last_name");
                logging.registerNotificationToken();
            }
            logging.loginWithCredentials(token, mCredName, null, mCredMediaID, "facebook");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void h(e7.f_2 buffer) {
        e8.d_2 service = (e8.d_2) target;
        e8.d_2.c_2 scheduler = (e8.d_2.c_2) buffer;
        // Reset the returned buffer and keep it for reuse
        scheduler.s = 0;
        scheduler.u = null;
        service.b.add(scheduler);
    }

    @Override
    public void d(Exception error) {
        RemoteConfigManager.b((RemoteConfigManager) target, error);
    }

    @Override
    public Object b() {
        // Kinds 7 and 8 return a value from their target. Every other kind is treated as k_2: each
        // item is passed on with 1, and null is returned.
        switch (kind) {
            case 7:
                d_2 loader = (d_2) target;
                return loader.h();
            case 8:
                x6.c_2 helper = (x6.c_2) target;
                return helper.b();
            default:
                k_2 callback = (k_2) target;
                for (r_2 textObject : callback.b.x()) {
                    callback.c.b(textObject, 1);
                }
                return null;
        }

    }

    @Override
    public void c(Object throwable) {
        // Kind 1 turns the throwable into a result on the stored q3.c_2. Every other kind treats
        // the argument as a DRM callback and passes it the Exception held in target.
        switch (kind) {
            case 1:
                q3.c_2 mutableResult = (q3.c_2) target;
                Throwable finalT = (Throwable) throwable;
                ba.k9_2.d(finalT);
                try {
                    if (finalT instanceof HttpException) {
                        retrofit2.o_2 response = ((HttpException) finalT).t;
                        ba.k9_2.d(response);
                        i0_2 errorBody = response.c;
                        ba.k9_2.d(errorBody);
                        xh.i_2 source = errorBody.f();
                        String errorMessage;
                        try {
                            // Read the error message from the error body
                            z_2 contentType = errorBody.d();
                            Charset charset = contentType != null ? contentType.a(gh.a_2.b) : null;
                            if (charset == null) charset = gh.a_2.b;
                            // Uses the charset named in the body's content type, or gh.a_2.b when
                            // there is none or it names no charset.
                            errorMessage = source.Q(lh.c_2.r(source, charset));
                        } catch (Throwable e) {
                            // The source is closed on both paths: with the failure here before
                            // rethrowing, and with null after a successful read.
                            androidx.savedstate.d_2.a(source, e);
                            throw e;
                        }
                        androidx.savedstate.d_2.a(source, null);
                        mutableResult.b(x.f_2.j(errorMessage, ((HttpException) finalT).s));
                    } else {
                        mutableResult.b(x.f_2.a(finalT));
                    }
                } catch (Exception e) {
                    ii.a_2.c.b(e);
                }
                break;
            default:
                Exception exception = (Exception) target;
                com.google.android.exoplayer2.drm.c_2.a_2 callback2 = (com.google.android.exoplayer2.drm.c_2.a_2) throwable;
                callback2.e(exception);
                break;
        }
    }

    @Override
    public void onComplete(j_2 tokenTask) {
        DataRepository sharedPreferencesRepo = (DataRepository) target;
        // A failed task is only logged. A successful task with a null token leaves the stored
        // token unchanged.
        if (!tokenTask.o()) {
            Exception e = tokenTask.j();
            ii.a_2.c.e(e);
            return;
        }

        // Store the new notification token
        String token = (String) tokenTask.k();
        if (token != null) {
            sharedPreferencesRepo.saveToken(token);
            ii.a_2.b("NotificationToken").a(token);
        }

    }

    @Override
    public Object then(j_2 task) {
        // Kinds 16 and 17 are chosen by number; kind 19 and any other kind reach the default
        // branch, which casts target to se.b_2.
        switch (kind) {
            case 16:
                b0_2 reportToKeep;
                if (task.o()) {
                    reportToKeep = (b0_2) task.k();
                    reportToKeep.c();
                    Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
                    File reportFile = reportToKeep.b();
                    if (reportFile.delete()) {
                        reportFile.getPath();
                        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
                    } else {
                        Log.w("FirebaseCrashlytics", "Crashlytics could not delete report file: " + reportFile.getPath(), null);
                    }
                    // True means the report was enqueued. It stays true even when its file could
                    // not be deleted.
                    return true;
                } else {
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.j());
                }
                return false;
            case 17:
                CountDownLatch lock = (CountDownLatch) target;
                lock.countDown();
                return null;
            default:
                se.b_2 configFetchHandler = (se.b_2) target;
                if (task.o()) {
                    // Clear the fetched configs in memory and on disk
                    te.d_2 fetchedConfigCacheClient = configFetchHandler.c;
                    // The in-memory cache and the file are each cleared under their own object's
                    // lock. The memory copy is replaced by a completed task holding null.
                    synchronized (fetchedConfigCacheClient) {
                        fetchedConfigCacheClient.c = m_2.e(null);
                    }
                    te.g_2 storageClient = fetchedConfigCacheClient.b;
                    synchronized (storageClient) {
                        storageClient.a.deleteFile(storageClient.b);
                    }

                    if (task.k() != null) {
                        JSONArray fetchedExperiments = ((te.e_2) task.k()).d;
                        if (configFetchHandler.a != null) {
                            try {
                                List<Map<String, String>> experiments = se.b_2.b(fetchedExperiments);
                                configFetchHandler.a.c(experiments);
                            } catch (JSONException e) {
                                Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                            } catch (AbtException e) {
                                Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e);
                            }
                        }
                    } else {
                        // Returns true even here, since only the task's success decides the
                        // result.
                        Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
                    }
                    return true;
                }

                return false;
        }
    }

    @Override
    public j_2 then(Object result) {
        final com.google.firebase.remoteconfig.internal.a_2.a_3 policy = (com.google.firebase.remoteconfig.internal.a_2.a_3) target;
        return m_2.e(policy);
    }

    @Override
    public long g(long current) {
        h7.q_2 runtime = (h7.q_2) target;

        return runtime.g(current);
    }

    public MultiCallback(p0_2 target) {
        this.target = target;
        this.kind = 11;
    }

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

    public MultiCallback(RemoteConfigManager target) {
        this.target = target;
        this.kind = 18;
    }

    public MultiCallback(com.google.firebase.remoteconfig.internal.a_2.a_3 target) {
        this.target = target;
        this.kind = 20;
    }

    public MultiCallback(k0_2 target) {
        this.target = target;
        this.kind = 16;
    }

    public MultiCallback(e8.d_2 target) {
        this.target = target;
        this.kind = 14;
    }

    public MultiCallback(h7.q_2 target) {
        this.target = target;
        this.kind = 13;
    }

    public MultiCallback(Exception target) {
        this.target = target;
        this.kind = 12;
    }

    public MultiCallback(CountDownLatch target) {
        this.target = target;
        this.kind = 17;
    }

    public MultiCallback(q3.c_2 target) {
        this.target = target;
        this.kind = 1;
    }

    public MultiCallback(se.b_2 target) {
        this.target = target;
        this.kind = 19;
    }

    public MultiCallback(k_2 target) {
        this.target = target;
        this.kind = 9;
    }

    public MultiCallback(x6.c_2 target) {
        this.target = target;
        this.kind = 8;
    }

    public MultiCallback(d_2 target) {
        this.target = target;
        this.kind = 7;
    }

    public MultiCallback(LoginHost target) {
        this.target = target;
        this.kind = 5;
    }

    public MultiCallback(DataRepository target) {
        this.target = target;
        this.kind = 0;
    }

    public MultiCallback(zc.b_2 target) {
        this.target = target;
        this.kind = 15;
    }

}
