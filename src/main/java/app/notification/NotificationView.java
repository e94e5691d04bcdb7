package app.notification;

/**
 * The notification list screen, as its presenter sees it.
 */
public interface NotificationView {
}
