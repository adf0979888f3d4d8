package app.feature;

import app.data.DataRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
public final class ApiServiceFactory implements Factory {
  private final DataSourceModule factory;
  private final Provider provider;

  public ApiServiceFactory(DataSourceModule dataSourceModule,
      Provider injectedProvider) {
    factory = dataSourceModule;
    provider = injectedProvider;
  }

  public static ApiServiceFactory create(DataSourceModule dataSourceModule,
      Provider injectedProvider) {
    return new ApiServiceFactory(dataSourceModule, injectedProvider);
  }

  /**
   * Hands the client to provideWebTrackingApi.
   */
  public static DataRepository provideService(DataSourceModule dataSourceModule,
      Retrofit apiClient) {
    return Preconditions.checkNotNullFromProvides(dataSourceModule.provideWebTrackingApi(apiClient));
  }

  /**
   * Resolves the client from the provider on each call.
   */
  @Override
  public DataRepository get() {
    return provideService(factory, (Retrofit) provider.get());
  }
}
