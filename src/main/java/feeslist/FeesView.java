package feeslist;

/**
 * Marker for the fees list screen (ui.fees.Fees) that FeesPresenter drives. Not the wizard's
 * fees.view.FeesView.
 */
public interface FeesView {
}
