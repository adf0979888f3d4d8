/*
 * Puts every push operation behind one interface, so callers work the same way whichever push
 * service is in use. As a PushUserSettings, the same instance also takes the enable and tracking
 * switches.
 */
package app.messaging;

import app.push.PushUserSettings;

/**
 * The push service in use (Airship or Firebase Cloud Messaging, chosen by MessagingProvider): the
 * device's push token, the named user that messages are addressed to, tags, the Google Analytics
 * client id, the pickup-ticket URL of the last opened message, and the user's push switches.
 */
public interface PushProvider extends PushUserSettings {

  /** The token (Airship: channel id) that addresses this device, null while push is off. */
  String getPushToken();

  /** The push platform's short name ("fcm", "ua"). */
  String getPlatform();

  /** Addresses messages to the named user; an empty name clears it. */
  void setPushNamedUser(String namedUser);

  void clearPushNamedUser();

  String getNamedUserIdValue();

  /**
   * Written as a pair with getNamedUserIdValue.
   */
  void setNamedUserIdValue(String namedUserId);

  void setAlias(String alias);

  void setBackgroundEnabled(boolean enabled);

  void addTag(String tag);

  void removeTag(String tag);

  void setGoogleAnalyticsClientId(String clientId);

  /** The URL that the last opened push message carried, null when there is none. */
  String getPickupTicketUrl();

  /**
   * Stores the value that getPickupTicketUrl later returns.
   */
  void setPickupTicketUrl(String url);
}
