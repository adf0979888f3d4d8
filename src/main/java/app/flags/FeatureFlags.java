/*
 * Four boolean queries, each reporting whether one named capability is switched on.
 */
package app.flags;

public interface FeatureFlags {
  boolean isNotificationsEnabled();

  boolean isAnalyticsEnabled();

  boolean isCrashReportsEnabled();

  boolean isPrudsysEnabled();
}
