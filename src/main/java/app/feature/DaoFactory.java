/*
 * Supplies a FlagSource for Dagger. get() resolves FeatureFlags from its provider and passes them,
 * with the held DataSourceModule, to provideDao. provideDao returns the module's
 * provideLocalTrackingSource result, or throws a NullPointerException when that result is null.
 */
package app.feature;

import app.flags.FeatureFlags;
import app.tracking.source.FlagSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
public final class DaoFactory implements Factory {
  private final DataSourceModule module;
  private final Provider featureFlagsProvider;

  public DaoFactory(DataSourceModule dataSourceModule, Provider featureFlagsProvider) {
    module = dataSourceModule;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  public static DaoFactory create(DataSourceModule dataSourceModule,
      Provider featureFlagsProvider) {
    return new DaoFactory(dataSourceModule, featureFlagsProvider);
  }

  /**
   * Hands the FeatureFlags to provideLocalTrackingSource.
   */
  public static FlagSource provideDao(DataSourceModule dataSourceModule, FeatureFlags featureFlags) {
    return Preconditions.checkNotNullFromProvides(dataSourceModule.provideLocalTrackingSource(featureFlags));
  }

  @Override
  public FlagSource get() {
    // FeatureFlags is fetched again on every call.
    return provideDao(module, (FeatureFlags) featureFlagsProvider.get());
  }
}
