/*
 * Reports whether the device has a connected active network, read from the system connectivity
 * service through the application context. The other three methods are aliases of isConnected.
 */
package diagnostics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mellanix.easyschoolwebsite.app.ApplicationClass;

public class NetworkUtils {

    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) ApplicationClass.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and the absence of an active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() {
        return isConnected();
    }

    public static boolean isOnline() {
        return isConnected();
    }

    public static boolean isAvailable() {
        return isConnected();
    }
}
