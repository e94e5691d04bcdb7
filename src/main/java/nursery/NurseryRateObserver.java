package nursery;

import app.institute2.RateObserver;

/**
 * The answer to a nursery rating.
 */
public class NurseryRateObserver extends RateObserver {

    public NurseryRateObserver(NurseryPresenter presenter) {
        super(presenter);
    }
}
