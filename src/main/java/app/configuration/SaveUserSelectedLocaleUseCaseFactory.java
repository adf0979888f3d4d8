package app.configuration;

import app.repository.AppConfigurationRepository;

import lb.c_2;

public final class SaveUserSelectedLocaleUseCaseFactory implements c_2 {
  private final vc.a_2 repositoryProvider;

  public SaveUserSelectedLocaleUseCaseFactory(vc.a_2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public app.configuration.SaveUserSelectedLocaleUseCase get() {
    // Resolves the repository on every get(). The cast throws if repositoryProvider yields
    // anything but an AppConfigurationRepository.
    return newInstance((AppConfigurationRepository) repositoryProvider.get());
  }

  public static SaveUserSelectedLocaleUseCaseFactory create(vc.a_2 repositoryProvider) {
      return new SaveUserSelectedLocaleUseCaseFactory(repositoryProvider);
  }

  public static SaveUserSelectedLocaleUseCase newInstance(AppConfigurationRepository repository) {
      return new SaveUserSelectedLocaleUseCase(repository);
  }
}
