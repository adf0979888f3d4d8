package app.messaging;

import app.push.PushUserSettings;

/**
 * The push service in use (Airship or Firebase Cloud Messaging, chosen by MessagingProvider): the
 * device's push token, the named user that messages are addressed to, tags, the Google Analytics
 * client id, the pickup-ticket URL of the last opened message, and the user's push switches.
 * Callers and implementations name several members otherwise; those names are the default methods
 * here, each handing on to the one member that an implementation gives.
 */
public interface PushProvider extends PushUserSettings {

  /** The token (Airship: channel id) that addresses this device, null while push is off. */
  String getPushToken();

  default String getChannelId() {
    return getPushToken();
  }

  default String pushToken() {
    return getPushToken();
  }

  /** The push platform's short name ("fcm", "ua"). */
  String getPlatform();

  default String getProviderName() {
    return getPlatform();
  }

  default String instanceId() {
    return getPlatform();
  }

  /** Addresses messages to the named user; an empty name clears it. */
  void setPushNamedUser(String namedUser);

  default void setNamedUser(String namedUser) {
    setPushNamedUser(namedUser);
  }

  void clearPushNamedUser();

  default void clearNamedUser() {
    clearPushNamedUser();
  }

  default void clearPartyId() {
    clearPushNamedUser();
  }

  String getNamedUserIdValue();

  void setNamedUserIdValue(String namedUserId);

  void setAlias(String alias);

  void setBackgroundEnabled(boolean enabled);

  void addTag(String tag);

  void removeTag(String tag);

  default void setTag(String tag) {
    addTag(tag);
  }

  void setGoogleAnalyticsClientId(String clientId);

  default void register(String clientId) {
    setGoogleAnalyticsClientId(clientId);
  }

  /** The URL that the last opened push message carried, null when there is none. */
  String getPickupTicketUrl();

  void setPickupTicketUrl(String url);

  default String pickupTicketUrl() {
    return getPickupTicketUrl();
  }
}
