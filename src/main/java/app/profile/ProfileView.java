package app.profile;

/**
 * The profile tab, as its presenter sees it.
 */
public interface ProfileView {
}
