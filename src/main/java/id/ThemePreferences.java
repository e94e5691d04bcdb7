package id;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Where the user's dark-mode choice is stored: the flag under {@link #key} in {@link #preferences}.
 */
public class ThemePreferences {

    public final SharedPreferences preferences;
    public final String key;

    public ThemePreferences(Context context, int version) {
        preferences = context.getSharedPreferences("theme", Context.MODE_PRIVATE);
        key = "dark_mode_" + version;
    }
}
