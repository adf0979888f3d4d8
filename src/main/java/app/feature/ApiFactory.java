package app.feature;

import app.tracking.source.ApiSource;
import app.usecase.SettingsUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
public final class ApiFactory implements Factory {
  private final DataSourceModule factory;
  private final Provider provider;

  public ApiFactory(DataSourceModule dataSourceModule, Provider injectedProvider) {
    factory = dataSourceModule;
    provider = injectedProvider;
  }

  public static ApiFactory create(DataSourceModule dataSourceModule,
      Provider injectedProvider) {
    return new ApiFactory(dataSourceModule, injectedProvider);
  }

  /**
   * Hands the SettingsUseCase to provideRemoteTrackingSource.
   */
  public static ApiSource provideApi(DataSourceModule dataSourceModule,
      SettingsUseCase settingsUseCase) {
    return Preconditions.checkNotNullFromProvides(dataSourceModule.provideRemoteTrackingSource(settingsUseCase));
  }

  /**
   * Resolves a fresh SettingsUseCase on each call.
   */
  @Override
  public ApiSource get() {
    return provideApi(factory, (SettingsUseCase) provider.get());
  }
}
