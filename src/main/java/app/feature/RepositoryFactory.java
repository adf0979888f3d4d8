package app.feature;

import app.tracking.remote.TrackingRemote;
import app.tracking.source.TrackingConsentSource;
import lb.c_2;
import lb.f_2;
import vc.a_2;

public final class RepositoryFactory implements c_2 {
  private final DataSourceModule factory;
  private final a_2 requestProvider;

  public RepositoryFactory(DataSourceModule dataSourceModule,
      a_2 injectedProvider) {
    factory = dataSourceModule;
    requestProvider = injectedProvider;
  }

  public static RepositoryFactory create(DataSourceModule dataSourceModule,
      a_2 injectedProvider) {
    return new RepositoryFactory(dataSourceModule, injectedProvider);
  }

  /**
   * Delegates to provideRemoteWrapper. The result is cast, so any type other than
   * TrackingConsentSource throws ClassCastException.
   */
  public static TrackingConsentSource provideRepository(DataSourceModule dataSourceModule,
      TrackingRemote trackingRemote) {
    return (TrackingConsentSource) f_2.e(dataSourceModule.provideRemoteWrapper(trackingRemote));
  }

  /**
   * Resolves TrackingRemote from requestProvider on every call.
   */
  @Override
  public TrackingConsentSource get() {
    return provideRepository(factory, (TrackingRemote) requestProvider.get());
  }
}
