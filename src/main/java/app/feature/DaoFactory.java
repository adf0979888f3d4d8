package app.feature;

import app.flags.FeatureFlags;
import app.tracking.source.FlagSource;
import lb.c_2;
import lb.f_2;
import vc.a_2;

public final class DaoFactory implements c_2 {
  private final DataSourceModule factory;
  private final a_2 provider;

  public DaoFactory(DataSourceModule dataSourceModule, a_2 injectedProvider) {
    factory = dataSourceModule;
    provider = injectedProvider;
  }

  public static DaoFactory create(DataSourceModule dataSourceModule,
      a_2 injectedProvider) {
    return new DaoFactory(dataSourceModule, injectedProvider);
  }

  /**
   * Hands the FeatureFlags to provideLocalTrackingSource and casts the result to FlagSource.
   */
  public static FlagSource provideDao(DataSourceModule dataSourceModule, FeatureFlags featureFlags) {
    return (FlagSource) f_2.e(dataSourceModule.provideLocalTrackingSource(featureFlags));
  }

  /**
   * Resolves FeatureFlags from the provider on each call.
   */
  @Override
  public FlagSource get() {
    return provideDao(factory, (FeatureFlags) provider.get());
  }
}
