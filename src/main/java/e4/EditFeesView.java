package e4;

/**
 * Marker for the fees edit sheet (EditFeesFragment); FeeInputFragment reports an edited fee to it.
 */
public interface EditFeesView {
}
