package favourites.pagination;

import callback.ResultListener;

/**
 * Adds nothing to ResultListener. Presenters cast it to Favourite.
 */
public interface FavouriteView extends ResultListener {

    //we extend the app specific ResultListener and leave it blank here.
}
