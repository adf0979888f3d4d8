/*
 * Supplies a SettingsUseCase for Dagger. get() fetches a DataRepository and a host URL string from
 * providers on every call and combines them through the module's provideWebTrackingSource. The
 * static provideSettings makes that call and throws a NullPointerException if the module returns
 * null.
 */
package app.feature;

import app.data.DataRepository;
import app.usecase.SettingsUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
public final class SettingsUseCaseFactory implements Factory {
  private final DataSourceModule module;
  /**
   * Declared before repositoryProvider but filled from the constructor's third argument; the
   * constructor's parameter order is what counts.
   */
  private final Provider hostUrlProvider;
  private final Provider repositoryProvider;

  /**
   * The first provider supplies the DataRepository and the second the String hostUrl. Swapping them
   * makes the casts in get() fail.
   */
  public SettingsUseCaseFactory(DataSourceModule dataSourceModule,
      Provider repositoryProvider, Provider hostUrlProvider) {
    module = dataSourceModule;
    this.repositoryProvider = repositoryProvider;
    this.hostUrlProvider = hostUrlProvider;
  }

  public static SettingsUseCaseFactory create(DataSourceModule dataSourceModule,
      Provider repositoryProvider, Provider hostUrlProvider) {
    return new SettingsUseCaseFactory(dataSourceModule, repositoryProvider, hostUrlProvider);
  }

  /**
   * Passes the repository and hostUrl to provideWebTrackingSource.
   */
  public static SettingsUseCase provideSettings(DataSourceModule dataSourceModule,
      DataRepository dataRepository, String hostUrl) {
    return Preconditions.checkNotNullFromProvides(dataSourceModule.provideWebTrackingSource(dataRepository, hostUrl));
  }

  @Override
  public SettingsUseCase get() {
    // Repository is resolved before hostUrl, following Java's left-to-right argument evaluation.
    return provideSettings(module, (DataRepository) repositoryProvider.get(), (String) hostUrlProvider.get());
  }
}
