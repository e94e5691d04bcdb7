package app.facilities;

/**
 * Marker for the wizard's facilities step (FacilitiesFragment) that FacilitiesPresenter drives.
 */
public interface FacilitiesView {
}
