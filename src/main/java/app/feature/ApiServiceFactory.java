/*
 * Supplies the DataRepository for Dagger. get() resolves a Retrofit client from its provider and
 * passes it, with the held DataSourceModule, to provideService. That method calls the module's
 * provideWebTrackingApi and throws a NullPointerException if the module returns null.
 */
package app.feature;

import app.data.DataRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
public final class ApiServiceFactory implements Factory {
  private final DataSourceModule module;
  private final Provider retrofitProvider;

  public ApiServiceFactory(DataSourceModule dataSourceModule,
      Provider retrofitProvider) {
    module = dataSourceModule;
    this.retrofitProvider = retrofitProvider;
  }

  public static ApiServiceFactory create(DataSourceModule dataSourceModule,
      Provider retrofitProvider) {
    return new ApiServiceFactory(dataSourceModule, retrofitProvider);
  }

  /**
   * Hands the client to provideWebTrackingApi.
   */
  public static DataRepository provideService(DataSourceModule dataSourceModule,
      Retrofit apiClient) {
    return Preconditions.checkNotNullFromProvides(dataSourceModule.provideWebTrackingApi(apiClient));
  }

  @Override
  public DataRepository get() {
    // The raw provider is cast to Retrofit, so a provider bound to any other type fails here with
    // ClassCastException.
    return provideService(module, (Retrofit) retrofitProvider.get());
  }
}
