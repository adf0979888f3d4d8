package app.push;

/**
 * The user's push switches, applied to the push service: whether push messages are on and whether
 * they are tracked. Callers and implementations name each switch otherwise: push enabled is also
 * setEnabled and setNotificationsEnabled, push tracking also setSubscribed and
 * setDataCollectionEnabled. Every {@link app.messaging.PushProvider} is one, so that the provider
 * in use takes the settings.
 */
public interface PushUserSettings {

  void setPushEnabled(boolean enabled);

  void setPushTracking(boolean enabled);

  default void setEnabled(boolean enabled) {
    setPushEnabled(enabled);
  }

  default void setNotificationsEnabled(boolean enabled) {
    setPushEnabled(enabled);
  }

  default void setSubscribed(boolean enabled) {
    setPushTracking(enabled);
  }

  default void setDataCollectionEnabled(boolean enabled) {
    setPushTracking(enabled);
  }
}
