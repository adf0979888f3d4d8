package airship;

import com.urbanairship.push.c_2;
import com.urbanairship.push.d_2;

import logging.Logger;
import notification.PushListener;

/**
 * Logs message events and ignores button actions.
 */
public class PushNotificationListener implements PushListener {

  @Override
  public void onNotificationPosted(d_2 message) {
    Logger.d("onNotificationPosted: %s", message.c());
  }

  @Override
  public void onForegroundAction(d_2 message, c_2 actionButton) {
    // no-op
  }

  /**
   * Returns true after storing the payload's URL entry.
   */
  @Override
  public boolean onNotificationOpened(d_2 message) {
    Logger.d("onNotificationOpened: %s", message.c());
    extractPickupTicketUrl(message);
    return true;
  }

  @Override
  public void onNotificationDismissed(d_2 message) {
    Logger.d("onNotificationDismissed: %s", message.c());
  }

  @Override
  public boolean onBackgroundAction(d_2 message, c_2 actionButton) {
    // Returns false for every background action.
    return false;
  }

  private void extractPickupTicketUrl(d_2 message) {
    Logger.d("extractPickupTicketUrl: ");
    final com.urbanairship.push.d_2 notificationMessage = message;
    // Static field: each opened message overwrites the value that every AirshipPushSettings
    // instance returns.
    AirshipPushSettings.pickupTicketUrl = notificationMessage.b().s().getString("URL");
  }
}
