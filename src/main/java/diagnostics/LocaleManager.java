package diagnostics;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Keeps the app's language ("en" or "ar") and applies it to contexts.
 */
public class LocaleManager {

    private static final String LANGUAGE = "language";

    private final SharedPreferences preferences;

    public LocaleManager(Context context) {
        preferences = context.getSharedPreferences("locale", Context.MODE_PRIVATE);
    }

    public String getLanguage() {
        String deviceLanguage = "ar".equals(Locale.getDefault().getLanguage()) ? "ar" : "en";
        return preferences.getString(LANGUAGE, deviceLanguage);
    }

    public String getLanguageCode() {
        return getLanguage();
    }

    public Locale getLocale() {
        return new Locale(getLanguage());
    }

    public boolean isEnglish() {
        return "en".equals(getLanguage());
    }

    public boolean getLocaleManager() {
        return isEnglish();
    }

    /**
     * Stores the language and applies it to the context and to the application.
     */
    public void setLocale(Context context, String language) {
        preferences.edit().putString(LANGUAGE, language).commit();
        wrapContext(context);
        wrapContext(context.getApplicationContext());
    }

    /**
     * Applies the stored language to the context's resources and returns a context that carries it.
     */
    public Context wrapContext(Context context) {
        Locale locale = getLocale();
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context.createConfigurationContext(configuration);
    }
}
