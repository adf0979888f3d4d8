package app.feature;

import app.tracking.source.ApiSource;
import app.usecase.SettingsUseCase;
import lb.c_2;
import lb.f_2;
import vc.a_2;

public final class ApiFactory implements c_2 {
  private final DataSourceModule factory;
  private final a_2 provider;

  public ApiFactory(DataSourceModule dataSourceModule, a_2 injectedProvider) {
    factory = dataSourceModule;
    provider = injectedProvider;
  }

  public static ApiFactory create(DataSourceModule dataSourceModule,
      a_2 injectedProvider) {
    return new ApiFactory(dataSourceModule, injectedProvider);
  }

  /**
   * Hands the SettingsUseCase to provideRemoteTrackingSource and casts the result to ApiSource.
   */
  public static ApiSource provideApi(DataSourceModule dataSourceModule,
      SettingsUseCase settingsUseCase) {
    return (ApiSource) f_2.e(dataSourceModule.provideRemoteTrackingSource(settingsUseCase));
  }

  /**
   * Resolves a fresh SettingsUseCase on each call.
   */
  @Override
  public ApiSource get() {
    return provideApi(factory, (SettingsUseCase) provider.get());
  }
}
