package gallery;

/**
 * Marker for the gallery edit sheet (EditGalleryFragment) that GalleryPresenter drives.
 */
public interface GalleryView {
}
