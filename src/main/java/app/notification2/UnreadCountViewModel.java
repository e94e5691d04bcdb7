/*
 * Repository for the unread-notification count. fetchUnreadCount returns the API client's
 * Observable without subscribing, and fetchCatalog and getUnseenCount are other names for it, so
 * all three make the same request.
 */
package app.notification2;

import com.mellanix.easyschoolwebsite.data.model.base.BaseResponse;

import base.BasePresenter;

import io.reactivex.rxjava3.core.Observable;

/**
 * The repository of the unread-notification count that the bell badges show.
 */
public class UnreadCountViewModel extends BasePresenter {

    public UnreadCountViewModel() {
        super(0);
    }

    public Observable<BaseResponse<Integer>> fetchUnreadCount() {
        return getApi().getUnreadNotificationCount();
    }

    public Observable<BaseResponse<Integer>> fetchCatalog() {
        return fetchUnreadCount();
    }

    public Observable<BaseResponse<Integer>> getUnseenCount() {
        return fetchUnreadCount();
    }
}
