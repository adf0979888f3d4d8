package app.flags;

/**
 * PreferencesFactory obtains instances through DataSourceModule.provideSharedPrefsSource.
 */
public interface FeatureFlags {
  boolean isFirstRun();

  boolean isSyncEnabled();

  boolean isLoggingEnabled();

  boolean isDarkMode();
}
