package pelmevel.support;

/**
 * Marker for the facilities edit sheet (PelmeVelFragment) that FacilitiesPresenter drives.
 */
public interface PelmeVelView {
}
