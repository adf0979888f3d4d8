/*
 * Supplies a TrackingConsentSource for Dagger: the module's provideRemoteWrapper wraps a
 * TrackingRemote that get() fetches from its provider. provideRepository is static, so it can also
 * be called with a TrackingRemote already in hand.
 */
package app.feature;

import app.tracking.remote.TrackingRemote;
import app.tracking.source.TrackingConsentSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
public final class RepositoryFactory implements Factory {
  private final DataSourceModule module;
  private final Provider trackingRemoteProvider;

  public RepositoryFactory(DataSourceModule dataSourceModule,
      Provider trackingRemoteProvider) {
    module = dataSourceModule;
    this.trackingRemoteProvider = trackingRemoteProvider;
  }

  public static RepositoryFactory create(DataSourceModule dataSourceModule,
      Provider trackingRemoteProvider) {
    return new RepositoryFactory(dataSourceModule, trackingRemoteProvider);
  }

  /**
   * Delegates to provideRemoteWrapper.
   */
  public static TrackingConsentSource provideRepository(DataSourceModule dataSourceModule,
      TrackingRemote trackingRemote) {
    // checkNotNullFromProvides throws a NullPointerException rather than letting a null from
    // provideRemoteWrapper be injected.
    return Preconditions.checkNotNullFromProvides(dataSourceModule.provideRemoteWrapper(trackingRemote));
  }

  /**
   * Resolves TrackingRemote from trackingRemoteProvider on every call.
   */
  @Override
  public TrackingConsentSource get() {
    return provideRepository(module, (TrackingRemote) trackingRemoteProvider.get());
  }
}
