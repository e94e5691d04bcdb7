package logo;

/**
 * Marker for the logo edit sheet (EditLogoFragment) that LogoPresenter drives.
 */
public interface LogoView {
}
