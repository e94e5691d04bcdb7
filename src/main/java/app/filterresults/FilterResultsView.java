/*
 * Marks the filter-results view as a ResultListener without adding methods.
 */
package app.filterresults;

import callbacks.ResultListener;

public interface FilterResultsView extends ResultListener {

}
