package app.feature;

import android.content.SharedPreferences;

import app.flags.FeatureFlags;
import lb.c_2;
import lb.f_2;
import vc.a_2;

public final class PreferencesFactory implements c_2 {
  private final DataSourceModule factory;
  private final a_2 preferencesProvider;

  public PreferencesFactory(DataSourceModule dataSourceModule,
      a_2 injectedProvider) {
    factory = dataSourceModule;
    preferencesProvider = injectedProvider;
  }

  public static PreferencesFactory create(DataSourceModule dataSourceModule,
      a_2 injectedProvider) {
    return new PreferencesFactory(dataSourceModule, injectedProvider);
  }

  /**
   * Wraps SharedPreferences through provideSharedPrefsSource. A result that is not FeatureFlags
   * throws ClassCastException.
   */
  public static FeatureFlags providePreferences(DataSourceModule dataSourceModule,
      SharedPreferences sharedPreferences) {
    return (FeatureFlags) f_2.e(dataSourceModule.provideSharedPrefsSource(sharedPreferences));
  }

  /**
   * Resolves SharedPreferences from preferencesProvider on each call.
   */
  @Override
  public FeatureFlags get() {
    return providePreferences(factory, (SharedPreferences) preferencesProvider.get());
  }
}
