package com.urbanairship.push;

/**
 * A stand-in for the Airship push SDK's notification listener: told when a notification is
 * posted, opened or dismissed, and when one of its action buttons is used.
 */
public interface NotificationListener {

    void onNotificationPosted(NotificationInfo notificationInfo);

    /** True when the app handled the open itself. */
    boolean onNotificationOpened(NotificationInfo notificationInfo);

    void onForegroundAction(NotificationInfo notificationInfo, NotificationActionButtonInfo actionButtonInfo);

    /** True when the app handled the action itself. */
    boolean onBackgroundAction(NotificationInfo notificationInfo, NotificationActionButtonInfo actionButtonInfo);

    void onNotificationDismissed(NotificationInfo notificationInfo);
}
