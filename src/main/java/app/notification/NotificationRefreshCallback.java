/*
 * Handles a refresh result: on success it resets paging and reloads from the first page, and on
 * failure it only hides the progress and toasts the message, keeping the current list.
 */
package app.notification;

import android.widget.Toast;

import com.mellanix.easyschoolwebsite.ui.notification.NotificationActivity;

import callback.ResultCallback;
import toast.ToastUtils;

public class NotificationRefreshCallback implements ResultCallback<String> {

    public final NotificationPresenter presenter;

    public NotificationRefreshCallback(NotificationPresenter notificationPresenter) {
        presenter = notificationPresenter;
    }

    @Override
    public void onSuccess(String message) {
        ((NotificationActivity) presenter.activity).progressDialog.dismiss();
        // Paging and the list are reset before loadNotifications, so it asks for page 1 and fills
        // an empty list.
        presenter.currentPage = 1;
        presenter.totalPages= 1;
        ((NotificationActivity) presenter.activity).notifications.clear();
        presenter.loadNotifications();
    }

    @Override
    public void onError(String errorMessage) {
        ((NotificationActivity) presenter.activity).progressDialog.dismiss();
        NotificationActivity activity = (NotificationActivity) presenter.activity;
        ToastUtils.error(activity, errorMessage, Toast.LENGTH_SHORT).show();
    }
}
