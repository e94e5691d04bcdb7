package presenters;

import app.institute2.RateObserver;

/**
 * The answer to a university rating.
 */
public class RatingObserver extends RateObserver {

    public RatingObserver(UniversityDetailsPresenter presenter) {
        super(presenter);
    }
}
