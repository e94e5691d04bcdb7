/*
 * Fetches the user's favourite schools or nurseries one page at a time and adds them to the
 * Favourite screen's list. loadSchools and loadNurseries set the institution fields, reset
 * currentPage to 1 and call a loader. The loader shows the progress dialog and passes the page
 * request to execute with pageListener. pageListener stores the page numbers from the response and
 * appends the items. The scroll listener later raises currentPage and calls the same loader while
 * currentPage is below pageCount.
 */
package favourites.pagination;

import android.widget.Toast;

import com.mellanix.easyschoolwebsite.data.model.base.BasePagination;
import com.mellanix.easyschoolwebsite.data.model.getfavorite.FavoriteItem;
import com.mellanix.easyschoolwebsite.ui.favourites.Favourite;
import com.mellanix.easyschoolwebsite.utilities.InstitutionType;

import app.notifications.data.NotificationIdsRepository;

import base.BasePresenter;

import callback.ResultCallback;

import toast.ToastUtils;

import java.util.List;

public class FavouritePresenter extends BasePresenter {


    public FavouriteView view;
    public NotificationIdsRepository repository;


    /**
     * Page that the next loader request asks for; each response overwrites it with the page number
     * the server reports.
     */
    public int currentPage = 1;
    /**
     * Last page reported by the server; the scroll listener stops loading once currentPage reaches
     * it.
     */
    public int pageCount = 1;


    /**
     * Its ordinal picks which loader the scroll listener calls for later pages.
     */
    public InstitutionType helper;
    /**
     * The same type under the names Favourite, NavigationClickListener and ClickHandler read; set
     * together with helper by loadSchools and loadNurseries.
     */
    public InstitutionType institutionType, userType;


    public FavouritePresenter(FavouriteView view, NotificationIdsRepository repository) {
        super(1);
        this.view = view;
        this.repository = repository;
        attachView(view);
    }

    /**
     * Starts the schools list over at page 1.
     */
    public final void loadSchools() {
        helper = userType = institutionType = InstitutionType.SCHOOL;
        currentPage = 1;
        loadNextPage();
    }

    /**
     * Starts the nurseries list over at page 1.
     */
    public final void loadNurseries() {
        helper = userType = institutionType = InstitutionType.NURSERY;
        currentPage = 1;
        loadNextPageAlt();
    }

    /**
     * Requests nurseries instead of schools; like loadNextPage it reads currentPage, so callers
     * set that first.
     */
    public final void loadNextPageAlt() {
        ((Favourite)this.view).progressDialog.show();
        execute(this.repository.getApi().getFavouriteNurseries(this.currentPage), this.pageListener);
    }


    public final void loadNextPage() {
        ((Favourite)this.view).progressDialog.show();
        execute(this.repository.getApi().getFavouriteSchools(this.currentPage), this.pageListener);
    }


    /**
     * Each page's items are appended to the existing list, so the list grows page by page; the
     * empty check looks only at this page's data.
     */
    public ResultCallback<BasePagination<List<FavoriteItem>>> pageListener = new ResultCallback<BasePagination<List<FavoriteItem>>>() {
        @Override
        public void onSuccess(BasePagination<List<FavoriteItem>> item) {
            ((Favourite)FavouritePresenter.this.view).progressDialog.dismiss();
            currentPage = item.getCurrentPage();
            pageCount = item.getLastPage();
            ((Favourite)view).favoriteItems.addAll(item.getData());
            ((Favourite)view).adapter.notifyDataSetChanged();

            if (item.getData().isEmpty()) {
                ((Favourite)FavouritePresenter.this.view).showNoData();
            } else {
                ((Favourite)FavouritePresenter.this.view).hideNoData();
            }

        }

        @Override
        public void onError(String message) {
            ((Favourite)FavouritePresenter.this.view).progressDialog.dismiss();
            ToastUtils.create((Favourite)FavouritePresenter.this.view, message, Toast.LENGTH_SHORT).show();
        }
    };


}
