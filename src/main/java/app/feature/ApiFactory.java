/*
 * Supplies an ApiSource for Dagger. get() resolves a SettingsUseCase from the injected provider on
 * every call and passes it, with the held DataSourceModule, to the static provideApi. provideApi
 * returns the module's provideRemoteTrackingSource result, or throws a NullPointerException if
 * that result is null.
 */
package app.feature;

import app.tracking.source.ApiSource;
import app.usecase.SettingsUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
public final class ApiFactory implements Factory {
  private final DataSourceModule module;
  private final Provider settingsUseCaseProvider;

  public ApiFactory(DataSourceModule dataSourceModule, Provider settingsUseCaseProvider) {
    module = dataSourceModule;
    this.settingsUseCaseProvider = settingsUseCaseProvider;
  }

  public static ApiFactory create(DataSourceModule dataSourceModule,
      Provider settingsUseCaseProvider) {
    return new ApiFactory(dataSourceModule, settingsUseCaseProvider);
  }

  /**
   * Hands the SettingsUseCase to provideRemoteTrackingSource.
   */
  public static ApiSource provideApi(DataSourceModule dataSourceModule,
      SettingsUseCase settingsUseCase) {
    return Preconditions.checkNotNullFromProvides(dataSourceModule.provideRemoteTrackingSource(settingsUseCase));
  }

  @Override
  public ApiSource get() {
    return provideApi(module, (SettingsUseCase) settingsUseCaseProvider.get());
  }
}
