package basicinput;

/**
 * Marker for the one-column edit sheet (BasicInputFragment) that InputPresenter drives.
 */
public interface InputView {
}
