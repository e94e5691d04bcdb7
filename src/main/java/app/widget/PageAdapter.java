package app.widget;

import android.database.DataSetObservable;
import android.os.Parcelable;
import android.view.ViewGroup;

/**
 * Declares the contract for a pager-style adapter: the page count, beginUpdate and endUpdate
 * around item removal, and restoring saved state.
 */
public abstract class PageAdapter {

    /**
     * Observers register on this object, and subclasses notify them through it, since no notify
     * method is declared here.
     */
    public final DataSetObservable dataSetObservable = new DataSetObservable();

    public abstract int getCount();

    public abstract void beginUpdate(ViewGroup container);

    public abstract void removeItem(ViewGroup container, int position, Object args);

    public abstract void restoreState(Parcelable savedState, ClassLoader loader);

    public abstract void endUpdate(ViewGroup container);

}
