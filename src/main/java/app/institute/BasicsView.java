package app.institute;

/**
 * Marker for the wizard's basics step (BasicsFragment) that BasicsPresenter drives.
 */
public interface BasicsView {
}
