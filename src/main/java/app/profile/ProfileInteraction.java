package app.profile;

/**
 * The profile tab, as the edit sheets it opens see it: they reload it after a save.
 */
public interface ProfileInteraction {
}
