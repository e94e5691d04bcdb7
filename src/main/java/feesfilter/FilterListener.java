package feesfilter;

/**
 * Marker for the screen the fees filter sheet reports to (ui.fees.Fees).
 */
public interface FilterListener {
}
