package app.feature;

import app.data.DataRepository;
import app.tracking.remote.TrackingRemote;
import lb.c_2;
import lb.f_2;
import vc.a_2;

public final class ConfigurationUseCaseFactory implements c_2 {
  private final DataSourceModule factory;
  private final a_2 keyProvider;
  private final a_2 repositoryProvider;

  /**
   * The first provider supplies the DataRepository and the second the String key. Keep this order
   * in line with the casts in get().
   */
  public ConfigurationUseCaseFactory(DataSourceModule dataSourceModule,
      a_2 injectedProvider, a_2 injectedProvider2) {
    factory = dataSourceModule;
    repositoryProvider = injectedProvider;
    keyProvider = injectedProvider2;
  }

  public static ConfigurationUseCaseFactory create(DataSourceModule dataSourceModule,
      a_2 injectedProvider, a_2 injectedProvider2) {
    return new ConfigurationUseCaseFactory(dataSourceModule, injectedProvider, injectedProvider2);
  }

  /**
   * Passes the repository and key to provideWebTrackingRepository and casts the result to
   * TrackingRemote.
   */
  public static TrackingRemote provideConfiguration(DataSourceModule dataSourceModule,
      DataRepository dataRepository, String key) {
    return (TrackingRemote) f_2.e(dataSourceModule.provideWebTrackingRepository(dataRepository, key));
  }

  @Override
  public TrackingRemote get() {
    return provideConfiguration(factory, (DataRepository) repositoryProvider.get(), (String) keyProvider.get());
  }
}
