/*
 * Two switches, each set as a boolean; PushProvider extends this interface, so the active provider
 * receives both calls.
 */
package app.push;

/**
 * The user's push switches, applied to the push service: whether push messages are on and whether
 * they are tracked. Every {@link app.messaging.PushProvider} is one, so that the provider in use
 * takes the settings.
 */
public interface PushUserSettings {

  void setPushEnabled(boolean enabled);

  void setPushTracking(boolean enabled);
}
