package app.feature;

import app.tracking.remote.TrackingRemote;
import app.tracking.source.TrackingConsentSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
public final class RepositoryFactory implements Factory {
  private final DataSourceModule factory;
  private final Provider requestProvider;

  public RepositoryFactory(DataSourceModule dataSourceModule,
      Provider injectedProvider) {
    factory = dataSourceModule;
    requestProvider = injectedProvider;
  }

  public static RepositoryFactory create(DataSourceModule dataSourceModule,
      Provider injectedProvider) {
    return new RepositoryFactory(dataSourceModule, injectedProvider);
  }

  /**
   * Delegates to provideRemoteWrapper.
   */
  public static TrackingConsentSource provideRepository(DataSourceModule dataSourceModule,
      TrackingRemote trackingRemote) {
    return Preconditions.checkNotNullFromProvides(dataSourceModule.provideRemoteWrapper(trackingRemote));
  }

  /**
   * Resolves TrackingRemote from requestProvider on every call.
   */
  @Override
  public TrackingConsentSource get() {
    return provideRepository(factory, (TrackingRemote) requestProvider.get());
  }
}
