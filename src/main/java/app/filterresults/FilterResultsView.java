package app.filterresults;

import app.callbacks.ResultListener;

/**
 * Adds nothing beyond ResultListener; the presenter casts it to FilterResultsActivity.
 */
public interface FilterResultsView extends ResultListener {

}
