package app.feature;

import app.data.DataRepository;
import app.usecase.SettingsUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
public final class SettingsUseCaseFactory implements Factory {
  private final DataSourceModule factory;
  private final Provider keyProvider;
  private final Provider repositoryProvider;

  /**
   * The first provider supplies the DataRepository and the second the String key. Swapping them
   * makes the casts in get() fail.
   */
  public SettingsUseCaseFactory(DataSourceModule dataSourceModule,
      Provider injectedProvider, Provider injectedProvider2) {
    factory = dataSourceModule;
    repositoryProvider = injectedProvider;
    keyProvider = injectedProvider2;
  }

  public static SettingsUseCaseFactory create(DataSourceModule dataSourceModule,
      Provider injectedProvider, Provider injectedProvider2) {
    return new SettingsUseCaseFactory(dataSourceModule, injectedProvider, injectedProvider2);
  }

  /**
   * Passes the repository and key to provideWebTrackingSource.
   */
  public static SettingsUseCase provideSettings(DataSourceModule dataSourceModule,
      DataRepository dataRepository, String key) {
    return Preconditions.checkNotNullFromProvides(dataSourceModule.provideWebTrackingSource(dataRepository, key));
  }

  @Override
  public SettingsUseCase get() {
    return provideSettings(factory, (DataRepository) repositoryProvider.get(), (String) keyProvider.get());
  }
}
