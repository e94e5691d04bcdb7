package feesfilter;

/**
 * Marker for the fees filter sheet that FeesFilterPresenter drives.
 */
public interface FeesFilterView {
}
