/*
 * Loads notifications page by page into NotificationActivity's list. currentPage and totalPages
 * are the paging state that NotificationScrollListener advances and NotificationRefreshCallback
 * resets. Each load shows the activity's progress dialog and dismisses it on success or error. The
 * scroll listener treats a showing dialog as a page still in flight.
 */
package app.notification;

import android.view.View;
import android.widget.Toast;

import com.mellanix.easyschoolwebsite.data.model.base.BasePagination;
import com.mellanix.easyschoolwebsite.ui.notification.NotificationActivity;

import base.BasePresenter;
import callback.ResultCallback;
import app.notification2.UnreadCountViewModel;
import toast.ToastUtils;
import diagnostics.NetworkUtils;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;

public class NotificationPresenter extends BasePresenter {
    public NotificationView activity;
    public UnreadCountViewModel repository;
    public int currentPage = 1;
    public int totalPages = 1;

    public NotificationPresenter(NotificationView activity, UnreadCountViewModel repository) {
        super(1);
        this.activity = activity;
        this.repository = repository;
        attachView(activity);
    }

    public void updateNoInternetVisibility() {
        // Sets the activity's no_internet view from the current connectivity check, and nothing is
        // reloaded here.
        boolean hasInternet = NetworkUtils.isConnected();
        if (hasInternet)
            ((NotificationActivity) activity).no_internet.setVisibility(View.GONE);
        else
            ((NotificationActivity) activity).no_internet.setVisibility(View.VISIBLE);
    }

    public void loadNotifications() {
        ((NotificationActivity) activity).progressDialog.show();
        // Asks for currentPage, so callers set the page before calling, and the raw cast lets the
        // API's observable fit execute with a BasePagination callback.
        execute((Observable) repository.getApi().getAllNotifications(currentPage),
                new ResultCallback<BasePagination>() {
                    @Override
                    public void onSuccess(BasePagination response) {
                        // Paging follows the server: with last page 3 and current page 1, the
                        // scroll listener may step on to pages 2 and 3.
                        totalPages = response.getLastPage();
                        currentPage = response.getCurrentPage();

                        List list = (List) response.getData();
                        NotificationActivity notificationActivity = (NotificationActivity) activity;
                        // Items are appended, so earlier pages stay, and a refresh clears the list
                        // first.
                        notificationActivity.notifications.addAll(list);
                        notificationActivity.adapter.notifyDataSetChanged();

                        // The empty state is chosen from this page's data alone, not from the
                        // whole list.
                        if (((List) response.getData()).isEmpty()) {
                            ((NotificationActivity) activity).showNoData();
                        } else {
                            ((NotificationActivity) activity).hideNoData();
                        }

                        ((NotificationActivity) activity).progressDialog.dismiss();
                    }

                    @Override
                    public void onError(String errorMessage) {
                        ((NotificationActivity) activity).progressDialog.dismiss();
                        NotificationActivity notificationActivity = (NotificationActivity) activity;
                        ToastUtils.error(notificationActivity, errorMessage, Toast.LENGTH_SHORT).show();
                    }
                });

    }
}
