/*
 * Supplies FeatureFlags for Dagger. It passes SharedPreferences, fetched from the provider on each
 * get(), to the module's provideSharedPrefsSource through the static providePreferences. A null
 * result from the module ends in a NullPointerException instead of being injected.
 */
package app.feature;

import android.content.SharedPreferences;

import app.flags.FeatureFlags;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
public final class PreferencesFactory implements Factory {
  private final DataSourceModule module;
  private final Provider preferencesProvider;

  public PreferencesFactory(DataSourceModule dataSourceModule,
      Provider preferencesProvider) {
    module = dataSourceModule;
    this.preferencesProvider = preferencesProvider;
  }

  public static PreferencesFactory create(DataSourceModule dataSourceModule,
      Provider preferencesProvider) {
    return new PreferencesFactory(dataSourceModule, preferencesProvider);
  }

  /**
   * Wraps SharedPreferences through provideSharedPrefsSource.
   */
  public static FeatureFlags providePreferences(DataSourceModule dataSourceModule,
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(dataSourceModule.provideSharedPrefsSource(sharedPreferences));
  }

  @Override
  public FeatureFlags get() {
    // The raw provider is cast to SharedPreferences, so a wrongly bound provider fails here with
    // ClassCastException.
    return providePreferences(module, (SharedPreferences) preferencesProvider.get());
  }
}
