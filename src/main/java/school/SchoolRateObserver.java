package school;

import app.institute2.RateObserver;

/**
 * The answer to a school rating.
 */
public class SchoolRateObserver extends RateObserver {

    public SchoolRateObserver(SchoolPresenter presenter) {
        super(presenter);
    }
}
