package app.feature;

import app.data.DataRepository;
import app.tracking.remote.TrackingRemote;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
public final class ConfigurationUseCaseFactory implements Factory {
  private final DataSourceModule module;
  private final Provider hostUrlProvider;
  private final Provider repositoryProvider;

  /**
   * The first provider supplies the DataRepository and the second the String hostUrl. Keep this order
   * in line with the casts in get().
   */
  public ConfigurationUseCaseFactory(DataSourceModule dataSourceModule,
      Provider repositoryProvider, Provider hostUrlProvider) {
    module = dataSourceModule;
    this.repositoryProvider = repositoryProvider;
    this.hostUrlProvider = hostUrlProvider;
  }

  public static ConfigurationUseCaseFactory create(DataSourceModule dataSourceModule,
      Provider repositoryProvider, Provider hostUrlProvider) {
    return new ConfigurationUseCaseFactory(dataSourceModule, repositoryProvider, hostUrlProvider);
  }

  /**
   * Passes the repository and hostUrl to provideWebTrackingRepository.
   */
  public static TrackingRemote provideConfiguration(DataSourceModule dataSourceModule,
      DataRepository dataRepository, String hostUrl) {
    return Preconditions.checkNotNullFromProvides(dataSourceModule.provideWebTrackingRepository(dataRepository, hostUrl));
  }

  @Override
  public TrackingRemote get() {
    return provideConfiguration(module, (DataRepository) repositoryProvider.get(), (String) hostUrlProvider.get());
  }
}
