/*
 * Airship notification listener that logs posted, opened and dismissed notifications. When a
 * notification is opened, it also copies the push bundle's URL extra into the shared pickup ticket
 * URL of AirshipPushSettings. Foreground actions do nothing and background actions return false.
 */
package airship;

import com.urbanairship.push.NotificationActionButtonInfo;
import com.urbanairship.push.NotificationInfo;
import com.urbanairship.push.NotificationListener;

import logging.Logger;

public class PushNotificationListener implements NotificationListener {

  @Override
  public void onNotificationPosted(NotificationInfo message) {
    Logger.debug("onNotificationPosted: %s", message.getNotificationId());
  }

  @Override
  public void onForegroundAction(NotificationInfo message, NotificationActionButtonInfo actionButton) {
    // no-op
  }

  @Override
  public boolean onNotificationOpened(NotificationInfo message) {
    Logger.debug("onNotificationOpened: %s", message.getNotificationId());
    extractPickupTicketUrl(message);
    return true;
  }

  @Override
  public void onNotificationDismissed(NotificationInfo message) {
    Logger.debug("onNotificationDismissed: %s", message.getNotificationId());
  }

  @Override
  public boolean onBackgroundAction(NotificationInfo message, NotificationActionButtonInfo actionButton) {
    return false;
  }

  private void extractPickupTicketUrl(NotificationInfo message) {
    Logger.debug("extractPickupTicketUrl: ");
    // Bundle.getString returns null when the key is absent, so an opened notification without URL
    // clears any earlier value.
    AirshipPushSettings.pickupTicketUrl = message.getMessage().getPushBundle().getString("URL");
  }
}
