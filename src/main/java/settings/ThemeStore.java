/*
 * Keeps the dark-mode choice in memory, in one shared instance created when the class loads.
 */
package settings;

public class ThemeStore {

    private static final ThemeStore INSTANCE = new ThemeStore();

    private boolean darkMode;

    public static ThemeStore getInstance() {
        return INSTANCE;
    }

    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
    }
}
