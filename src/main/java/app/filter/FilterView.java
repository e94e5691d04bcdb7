/*
 * Filter screen view contract; declares nothing beyond ResultListener.
 */
package app.filter;

import callbacks.ResultListener;

public interface FilterView extends ResultListener {

}
