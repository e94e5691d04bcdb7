/*
 * Returns an Observable of a BaseResponse holding a list of integer ids, fetched with
 * getApi().getFavouriteSchoolIds().
 */
package app.notifications.data

import base.BasePresenter
import com.mellanix.easyschoolwebsite.data.model.base.BaseResponse
import io.reactivex.rxjava3.core.Observable

class NotificationIdsRepository : BasePresenter(0) {
    fun loadNotificationIds(): Observable<BaseResponse<List<Int>>> {
        return getApi().getFavouriteSchoolIds()
    }
}
