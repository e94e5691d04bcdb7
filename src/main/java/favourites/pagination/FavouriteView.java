package favourites.pagination;

import callbacks.ResultListener;

/**
 * Adds nothing to ResultListener. Presenters cast it to Favourite.
 */
public interface FavouriteView extends ResultListener {

    //we extend the app specific ResultListener and leave it blank here.
}
