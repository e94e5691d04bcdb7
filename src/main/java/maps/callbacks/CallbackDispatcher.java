package maps.callbacks;

import android.content.IntentSender;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.MenuItem;

import b7.b0_2;
import b7.w_2;
import b7.z_2;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.data.model.base.BaseResponse;
import com.mellanix.easyschoolwebsite.ui.addinstitute.map.MapFragment;
import com.mellanix.easyschoolwebsite.ui.editinstitute.editfees.EditFeesFragment;
import com.mellanix.easyschoolwebsite.ui.maintabs.MainTabsActivity;
import com.mellanix.easyschoolwebsite.ui.splashscreen.SplashScreen;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.perf.config.RemoteConfigManager;

import app.ui.adapters.m_2;

import e7.f_2;

import h5.q_2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import login.LoginHandler;

import org.json.JSONException;
import org.json.JSONObject;

import p6.o_2;
import p6.s_2;

import rd.d_2;

import te.e_2;

import x6.u_2;

import za.g_2;
import za.i_2;
import za.j_2;

/**
 * One object for many single-method callbacks; {@code kind} tells which target
 * and which branch a call works on.
 */
public final class CallbackDispatcher implements qa.b_2.a_2, bg.b_2, m_2.a_2, BottomNavigationView.b_2, oc.b_2,
        bg.a_2, q_2.d_2, y6.a_2.a_3, u_2.b_2, z_2.e_2, MediaCodecUtil.f_2, f_2.a_2, wd.a_2.a_3, g_2, i_2 {
    /**
     * Fixed by the constructor that was called, which is picked by the static type of its
     * argument. Each interface method casts target to the type its branch expects, so a dispatcher
     * built for one kind must only be used through that kind's method.
     */
    public final int kind;
    public final Object target;

    @Override
    public void a(Object result) {
        switch (this.kind) {
            case 4:
                {
                    SplashScreen splashScreen = (SplashScreen) this.target;
                    fc.a_2 appUpdateInfo = (fc.a_2) result;
                    ii.a_2.b("app-update").a(String.valueOf(appUpdateInfo.a));
                    ii.a_2.b("app-update").a(String.valueOf(appUpdateInfo.a(0)));
                    ii.a_2.b("app-update").a(String.valueOf(appUpdateInfo.a(1)));
                    // The update flow starts only when both checks pass. A SendIntentException is
                    // printed and swallowed, so the splash screen carries on without updating.
                    if (appUpdateInfo.a == 2 && appUpdateInfo.a(1)) {
                        try {
                            fc.b_2 mAppUpdateManager = splashScreen.mAppUpdateManager;
                            mAppUpdateManager.a(appUpdateInfo, 1, splashScreen, splashScreen.updateRequestCode);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
            default:
                // Every kind except 4 lands here and casts target to RemoteConfigManager, so any
                // other target throws ClassCastException.
                RemoteConfigManager.a((RemoteConfigManager) this.target, (Boolean) result);
                return;
        }
    }

    @Override
    public Object apply(Object input) {
        try {
            switch (kind) {
                case 7:
                    {
                        o6.b_2 backend = (o6.b_2) this.target;
                        o6.b_2.a_2 request = (o6.b_2.a_2) input;
                        z.a_2.c("CctTransportBackend", "Making request to: %s", request.a);
                        HttpURLConnection connection = (HttpURLConnection) request.a.openConnection();
                        // The connect timeout is fixed at 30 s; the read timeout comes from the
                        // backend's g field.
                        connection.setConnectTimeout(30000);
                        connection.setReadTimeout(backend.g);
                        connection.setDoOutput(true);
                        // Redirects are not followed here; 301, 302 and 307 are handed back with
                        // their Location so the caller decides whether to retry.
                        connection.setInstanceFollowRedirects(false);
                        connection.setRequestMethod("POST");
                        connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.1"));
                        // Matches the GZIPOutputStream below; the request body is always
                        // compressed.
                        connection.setRequestProperty("Content-Encoding", "gzip");
                        connection.setRequestProperty("Content-Type", "application/json");
                        connection.setRequestProperty("Accept-Encoding", "gzip");
                        String apiKey = request.c;
                        if (apiKey != null) {
                            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                        }
                        // Closing the gzip stream writes its trailer and closes the connection
                        // stream, so the body is complete before the response code is read.
                        try (OutputStream outputStream = connection.getOutputStream();
                                OutputStream stream = new GZIPOutputStream(outputStream)) {
                            pd.a_2 encoder = backend.a;
                            o_2 requestBody = request.b;
                            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
                            ((d_2) encoder).a(requestBody, writer);
                        } catch (ConnectException | UnknownHostException e) {
                            z.a_2.d("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                            return new o6.b_2.b_3(500, null, 0L);
                        } catch (EncodingException | IOException e) {
                            z.a_2.d("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                            return new o6.b_2.b_3(400, null, 0L);
                        }
                        int responseCode = connection.getResponseCode();
                        z.a_2.g("CctTransportBackend", "Status Code: " + responseCode);
                        z.a_2.g("CctTransportBackend",
                                "Content-Type: " + connection.getHeaderField("Content-Type"));
                        z.a_2.g("CctTransportBackend",
                                "Content-Encoding: " + connection.getHeaderField("Content-Encoding"));
                        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                            String location = connection.getHeaderField("Location");
                            return new o6.b_2.b_3(responseCode, new URL(location), 0L);
                        }
                        // Any status other than 200, including other 2xx codes, returns without
                        // reading the body and with a delay of 0.
                        if (responseCode != 200) {
                            return new o6.b_2.b_3(responseCode, null, 0L);
                        }
                        // The body is unzipped only when the server labels it gzip; otherwise it
                        // is read raw.
                        try (InputStream inputStream = connection.getInputStream();
                                InputStream body = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                                        ? new GZIPInputStream(inputStream)
                                        : inputStream) {
                            long nextRequestMillis =
                                    ((p6.m_2) s_2.a(new BufferedReader(new InputStreamReader(body)))).a;
                            return new o6.b_2.b_3(responseCode, null, nextRequestMillis);
                        }
                    }
                case 10:
                    {
                        u_2 eventStore = (u_2) this.target;
                        SQLiteDatabase database = (SQLiteDatabase) input;
                        // Clears the dropped-event table, then stores eventStore.t.a() as the last
                        // upload time. The value is a number spliced into the SQL text.
                        database.compileStatement("DELETE FROM log_event_dropped").execute();
                        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.t.a())
                                .execute();
                        return null;
                    }
                default:
                    {
                        // Groups cursor rows into target by column 0, creating each set on first
                        // use. For example, rows (5,"a","b") and (5,"c","d") give one key 5 whose
                        // set gets two entries.
                        Map map = (Map) this.target;
                        Cursor cursor = (Cursor) input;
                        while (cursor.moveToNext()) {
                            long key = cursor.getLong(0);
                            Set set = (Set) map.get(key);
                            if (set == null) {
                                set = new HashSet<>();
                                map.put(key, set);
                            }
                            set.add(new u_2.c_2(cursor.getString(1), cursor.getString(2), null));
                        }
                        return null;
                    }
            }
        } catch (Throwable thrown) {
            // Rethrows checked exceptions unchanged without wrapping, since apply cannot declare
            // them.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object b() {
        ((w6.i_2) target).i.f();
        return null;
    }

    @Override
    public void c(Object value) {
        q3.c_2 result = (q3.c_2) this.target;
        BaseResponse response = (BaseResponse) value;
        // Only a successful response reaches result; a failure produces no callback at all.
        if (response.isSuccess()) {
            result.a(response.getData());
        }
    }

    @Override
    public boolean d(MenuItem item) {
        MainTabsActivity activity = (MainTabsActivity) this.target;
        // Every item, known or not, returns true, so the bottom bar always shows the tapped item
        // as selected. Unknown ids neither navigate nor log a screen.
        switch (item.getItemId()) {
            case R.id.communityFragment:
                activity.navController.e(R.id.communityFragment, null, null);
                activity.firebaseAnalytics.setCurrentScreen(activity, "community", "screen");
                break;
            case R.id.compareFragment:
                activity.navController.e(R.id.compareFragment, null, null);
                activity.firebaseAnalytics.setCurrentScreen(activity, "compare", "screen");
                break;
            case R.id.feesFragment:
                activity.navController.e(R.id.feesFragment, null, null);
                activity.firebaseAnalytics.setCurrentScreen(activity, "fees", "screen");
                break;
            case R.id.homeFragment:
                activity.navController.e(R.id.homeFragment, null, null);
                activity.firebaseAnalytics.setCurrentScreen(activity, "home", "screen");
                break;
            case R.id.profileFragment:
                activity.navController.e(R.id.profileFragment, null, null);
                activity.firebaseAnalytics.setCurrentScreen(activity, "profile", "screen");
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public int e(Object candidate) {
        b0_2 format = (b0_2) this.target;
        com.google.android.exoplayer2.mediacodec.c_2 codecInfo = (com.google.android.exoplayer2.mediacodec.c_2) candidate;
        // A codec whose support can't be queried scores -1.
        int score = -1;
        try {
            // 1 means supported, 0 unsupported, and -1 when the query throws.
            score = codecInfo.e(format) ? 1 : 0;
        } catch (MediaCodecUtil.DecoderQueryException e) {}
        return score;
    }

    @Override
    public void f(JSONObject object, h5.u_2 response) {
        LoginHandler handler = (LoginHandler) this.target;
        try {
            JSONObject user = response.c;
            // Missing fields stay empty, and a null user still calls socialLogin with empty id,
            // email and name.
            String id = "";
            String email = "";
            String name = "";
            if (user != null) {
                id = user.has("id") ? user.getString("id") : "";
                email = user.has("email") ? user.getString("email") : "";
                if (user.has("first_name")) {
                    name = user.getString("first_name");
                }
                if (user.has("last_name")) {
                    // Without a first name this leaves a leading space, e.g. " Doe".
                    name = name + " " + user.getString("last_name");
                }
            }
            handler.socialLogin(email, name, null, id, "facebook");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void g(wd.b_2 provider) {
        ad.b_2 crashlytics = (ad.b_2) this.target;
        // The result is discarded.
        Log.isLoggable("FirebaseCrashlytics", 3);
        crashlytics.b.set((ad.a_2) provider.get());
    }

    @Override
    public void h(f_2 outputBuffer) {
        e7.g_2 decoder = (d8.c_2) this.target;
        d8.i_2 buffer = (d8.i_2) outputBuffer;
        // Holding decoder.b, the buffer is reset with r(), stored at index h, and h is advanced
        // before h() runs. No bound on f is checked here.
        synchronized (decoder.b) {
            buffer.r();
            decoder.f[decoder.h++] = buffer;
            decoder.h();
        }
    }

    public Object i() {
        SQLiteDatabase database = (SQLiteDatabase) this.target;
        // Only begins the transaction; whoever calls this must end it.
        database.beginTransaction();
        return null;
    }

    @Override
    public void run() {
        a5.b_2 owner = (a5.b_2) this.target;
        // Calls z() when both n() and l() hold, t() when only n() holds, and u() otherwise.
        if (owner.d.n()) {
            if (owner.d.l()) {
                owner.b.z();
            } else {
                owner.b.t();
            }
        } else {
            owner.b.u();
        }
    }

    @Override
    public j_2 then(Object result) {
        se.b_2 remoteConfig = (se.b_2) this.target;
        // Both tasks are requested before combining. The continuation runs on remoteConfig.b once
        // both have finished.
        j_2<e_2> firstTask = remoteConfig.c.b();
        j_2<e_2> secondTask = remoteConfig.d.b();
        return za.m_2.g(firstTask, secondTask).h(remoteConfig.b, new v6.a_2(remoteConfig, firstTask, secondTask));
    }

    public CallbackDispatcher(a5.b_2 target) {
        kind = 5;
        this.target = target;
    }

    public CallbackDispatcher(ad.b_2 target) {
        kind = 15;
        this.target = target;
    }

    public CallbackDispatcher(SQLiteDatabase target) {
        kind = 9;
        this.target = target;
    }

    public CallbackDispatcher(LoginHandler target) {
        kind = 6;
        this.target = target;
    }

    public CallbackDispatcher(b0_2 target) {
        kind = 13;
        this.target = target;
    }

    public CallbackDispatcher(w_2 target) {
        kind = 12;
        this.target = target;
    }

    public CallbackDispatcher(MapFragment target) {
        kind = 0;
        this.target = target;
    }

    public CallbackDispatcher(EditFeesFragment target) {
        kind = 2;
        this.target = target;
    }

    public CallbackDispatcher(MainTabsActivity target) {
        kind = 3;
        this.target = target;
    }

    public CallbackDispatcher(SplashScreen target) {
        kind = 4;
        this.target = target;
    }

    public CallbackDispatcher(RemoteConfigManager target) {
        kind = 16;
        this.target = target;
    }

    public CallbackDispatcher(d8.c_2 target) {
        kind = 14;
        this.target = target;
    }

    public CallbackDispatcher(Map target) {
        kind = 11;
        this.target = target;
    }

    public CallbackDispatcher(o6.b_2 target) {
        kind = 7;
        this.target = target;
    }

    public CallbackDispatcher(q3.c_2 target) {
        kind = 1;
        this.target = target;
    }

    public CallbackDispatcher(se.b_2 target) {
        kind = 17;
        this.target = target;
    }

    public CallbackDispatcher(w6.i_2 target) {
        kind = 8;
        this.target = target;
    }

    public CallbackDispatcher(u_2 target) {
        kind = 10;
        this.target = target;
    }

    // Rethrows checked exceptions that apply(Object) cannot declare.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
