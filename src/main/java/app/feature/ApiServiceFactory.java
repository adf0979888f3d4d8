package app.feature;

import app.data.DataRepository;
import lb.c_2;
import lb.f_2;
import vc.a_2;
import yd.f0_2;

public final class ApiServiceFactory implements c_2 {
  private final DataSourceModule factory;
  private final a_2 provider;

  public ApiServiceFactory(DataSourceModule dataSourceModule,
      a_2 injectedProvider) {
    factory = dataSourceModule;
    provider = injectedProvider;
  }

  public static ApiServiceFactory create(DataSourceModule dataSourceModule,
      a_2 injectedProvider) {
    return new ApiServiceFactory(dataSourceModule, injectedProvider);
  }

  /**
   * Hands the client to provideWebTrackingApi and casts the result to DataRepository.
   */
  public static DataRepository provideService(DataSourceModule dataSourceModule,
      f0_2 apiClient) {
    return (DataRepository) f_2.e(dataSourceModule.provideWebTrackingApi(apiClient));
  }

  /**
   * Resolves the client from the provider on each call.
   */
  @Override
  public DataRepository get() {
    return provideService(factory, (f0_2) provider.get());
  }
}
