package com.urbanairship.push;

/**
 * A stand-in for the Airship push SDK's push manager: whether user notifications are enabled, and
 * the registered notification listener. No push arrives through it.
 */
public class PushManager {

    private volatile boolean userNotificationsEnabled;
    private volatile NotificationListener notificationListener;

    public boolean getUserNotificationsEnabled() {
        return userNotificationsEnabled;
    }

    public void setUserNotificationsEnabled(boolean enabled) {
        userNotificationsEnabled = enabled;
    }

    public NotificationListener getNotificationListener() {
        return notificationListener;
    }

    public void setNotificationListener(NotificationListener listener) {
        notificationListener = listener;
    }
}
