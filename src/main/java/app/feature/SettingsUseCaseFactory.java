package app.feature;

import app.data.DataRepository;
import app.usecase.SettingsUseCase;
import lb.c_2;
import lb.f_2;
import vc.a_2;

public final class SettingsUseCaseFactory implements c_2 {
  private final DataSourceModule factory;
  private final a_2 keyProvider;
  private final a_2 repositoryProvider;

  /**
   * The first provider supplies the DataRepository and the second the String key. Swapping them
   * makes the casts in get() fail.
   */
  public SettingsUseCaseFactory(DataSourceModule dataSourceModule,
      a_2 injectedProvider, a_2 injectedProvider2) {
    factory = dataSourceModule;
    repositoryProvider = injectedProvider;
    keyProvider = injectedProvider2;
  }

  public static SettingsUseCaseFactory create(DataSourceModule dataSourceModule,
      a_2 injectedProvider, a_2 injectedProvider2) {
    return new SettingsUseCaseFactory(dataSourceModule, injectedProvider, injectedProvider2);
  }

  /**
   * Passes the repository and key to provideWebTrackingSource and casts the result to
   * SettingsUseCase.
   */
  public static SettingsUseCase provideSettings(DataSourceModule dataSourceModule,
      DataRepository dataRepository, String key) {
    return (SettingsUseCase) f_2.e(dataSourceModule.provideWebTrackingSource(dataRepository, key));
  }

  @Override
  public SettingsUseCase get() {
    return provideSettings(factory, (DataRepository) repositoryProvider.get(), (String) keyProvider.get());
  }
}
