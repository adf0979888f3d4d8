package app.feature;

import app.flags.FeatureFlags;
import app.tracking.source.FlagSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
public final class DaoFactory implements Factory {
  private final DataSourceModule factory;
  private final Provider provider;

  public DaoFactory(DataSourceModule dataSourceModule, Provider injectedProvider) {
    factory = dataSourceModule;
    provider = injectedProvider;
  }

  public static DaoFactory create(DataSourceModule dataSourceModule,
      Provider injectedProvider) {
    return new DaoFactory(dataSourceModule, injectedProvider);
  }

  /**
   * Hands the FeatureFlags to provideLocalTrackingSource.
   */
  public static FlagSource provideDao(DataSourceModule dataSourceModule, FeatureFlags featureFlags) {
    return Preconditions.checkNotNullFromProvides(dataSourceModule.provideLocalTrackingSource(featureFlags));
  }

  /**
   * Resolves FeatureFlags from the provider on each call.
   */
  @Override
  public FlagSource get() {
    return provideDao(factory, (FeatureFlags) provider.get());
  }
}
