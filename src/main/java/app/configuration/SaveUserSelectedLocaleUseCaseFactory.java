/*
 * Builds SaveUserSelectedLocaleUseCase from the repository a Provider supplies; it is the type
 * SelectAppLocaleUseCaseFactory casts its fourth Provider to.
 */
package app.configuration;


import javax.inject.Provider;
import app.repository.AppConfigurationRepository;

import dagger.internal.Factory;
public final class SaveUserSelectedLocaleUseCaseFactory implements Factory {
  private final Provider repositoryProvider;

  public SaveUserSelectedLocaleUseCaseFactory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public app.configuration.SaveUserSelectedLocaleUseCase get() {
    // Not cached: every call fetches the repository again and constructs a new use case.
    return newInstance((AppConfigurationRepository) repositoryProvider.get());
  }

  public static SaveUserSelectedLocaleUseCaseFactory create(Provider repositoryProvider) {
      return new SaveUserSelectedLocaleUseCaseFactory(repositoryProvider);
  }

  public static SaveUserSelectedLocaleUseCase newInstance(AppConfigurationRepository repository) {
      return new SaveUserSelectedLocaleUseCase(repository);
  }
}
