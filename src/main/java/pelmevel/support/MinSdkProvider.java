/*
 * Reports an app's minimum SDK level as text from a Context and carries a fixed frame filter. It
 * keeps no state, and its three shared instances behave the same.
 */
package pelmevel.support;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.util.List;

public final class MinSdkProvider implements k2.b_2, y7.g_2.a_2, re.g_2.a_2 {

    public static final MinSdkProvider defaultInstance = new MinSdkProvider(0);
    public static final MinSdkProvider variantOne = new MinSdkProvider(1);
    public static final MinSdkProvider variantTwo = new MinSdkProvider(2);

    // The argument only tells the shared instances apart.
    public MinSdkProvider(int variant) {
    }

    @Override
    public void a(List list) {

    }

    /**
     * obj must be a Context. ApplicationInfo.minSdkVersion exists only from API level 24, so on
     * older devices, or when there is no application info, the result is an empty string.
     */
    @Override
    public String e(Object obj) {
        ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
        if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) {
            return String.valueOf(applicationInfo.minSdkVersion);
        }
        return "";
    }

    // Accepts COMM and MLLT frames.
    @Override
    public boolean b(int majorVersion, int id0, int id1, int id2, int id3) {
        // With majorVersion 2 the fourth id is not checked: ids 67, 79, 77, 0 pass for version 2
        // but fail for version 3.
        return (id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2))
                || (id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2));
    }
}
