/*
 * Result callback that ignores both success and error, and the presenter passed to its constructor
 * is not kept.
 */
package app.notification;

import callback.ResultCallback;

public class NotificationEmptyCallback implements ResultCallback<String> {

    public NotificationEmptyCallback(NotificationPresenter notificationPresenter) {
    }

    @Override
    public void onSuccess(String successMsg) {
    }

    @Override
    public void onError(String errorMessage) {
    }
}
