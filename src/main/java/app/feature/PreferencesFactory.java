package app.feature;

import android.content.SharedPreferences;

import app.flags.FeatureFlags;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
public final class PreferencesFactory implements Factory {
  private final DataSourceModule factory;
  private final Provider preferencesProvider;

  public PreferencesFactory(DataSourceModule dataSourceModule,
      Provider injectedProvider) {
    factory = dataSourceModule;
    preferencesProvider = injectedProvider;
  }

  public static PreferencesFactory create(DataSourceModule dataSourceModule,
      Provider injectedProvider) {
    return new PreferencesFactory(dataSourceModule, injectedProvider);
  }

  /**
   * Wraps SharedPreferences through provideSharedPrefsSource.
   */
  public static FeatureFlags providePreferences(DataSourceModule dataSourceModule,
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(dataSourceModule.provideSharedPrefsSource(sharedPreferences));
  }

  /**
   * Resolves SharedPreferences from preferencesProvider on each call.
   */
  @Override
  public FeatureFlags get() {
    return providePreferences(factory, (SharedPreferences) preferencesProvider.get());
  }
}
