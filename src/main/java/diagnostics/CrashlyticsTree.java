/*
 * A Timber tree that forwards warnings and errors to Firebase Crashlytics as a log line, and also
 * as a recorded exception when a throwable comes with the log call.
 */
package diagnostics;

import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

/**
 * Sends warnings and errors logged through Timber to Crashlytics.
 */
public class CrashlyticsTree extends Timber.Tree {

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        // Lower priorities are dropped. So is everything logged before a Firebase app is
        // initialised, because FirebaseCrashlytics.getInstance needs one.
        if (priority < Log.WARN || FirebaseApp.getApps(com.mellanix.easyschoolwebsite.app.ApplicationClass.getAppContext()).isEmpty()) {
            return;
        }
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.log(message);
        if (t != null) {
            crashlytics.recordException(t);
        }
    }
}
