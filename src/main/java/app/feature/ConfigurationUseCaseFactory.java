package app.feature;

import app.data.DataRepository;
import app.tracking.remote.TrackingRemote;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
public final class ConfigurationUseCaseFactory implements Factory {
  private final DataSourceModule factory;
  private final Provider keyProvider;
  private final Provider repositoryProvider;

  /**
   * The first provider supplies the DataRepository and the second the String key. Keep this order
   * in line with the casts in get().
   */
  public ConfigurationUseCaseFactory(DataSourceModule dataSourceModule,
      Provider injectedProvider, Provider injectedProvider2) {
    factory = dataSourceModule;
    repositoryProvider = injectedProvider;
    keyProvider = injectedProvider2;
  }

  public static ConfigurationUseCaseFactory create(DataSourceModule dataSourceModule,
      Provider injectedProvider, Provider injectedProvider2) {
    return new ConfigurationUseCaseFactory(dataSourceModule, injectedProvider, injectedProvider2);
  }

  /**
   * Passes the repository and key to provideWebTrackingRepository.
   */
  public static TrackingRemote provideConfiguration(DataSourceModule dataSourceModule,
      DataRepository dataRepository, String key) {
    return Preconditions.checkNotNullFromProvides(dataSourceModule.provideWebTrackingRepository(dataRepository, key));
  }

  @Override
  public TrackingRemote get() {
    return provideConfiguration(factory, (DataRepository) repositoryProvider.get(), (String) keyProvider.get());
  }
}
