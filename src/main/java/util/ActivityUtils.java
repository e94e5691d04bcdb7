package util;

import android.app.Activity;

public class ActivityUtils {

    /**
     * Builds the activity again, so it shows in the current language and theme.
     */
    public static void restart(Activity activity) {
        activity.recreate();
    }
}
