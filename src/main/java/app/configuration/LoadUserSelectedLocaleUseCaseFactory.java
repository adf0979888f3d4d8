package app.configuration;

import app.repository.AppConfigurationRepository;

import lb.c_2;

public final class LoadUserSelectedLocaleUseCaseFactory
	implements c_2 {

	private final vc.a_2
	repositoryProvider;

	public LoadUserSelectedLocaleUseCaseFactory(vc.a_2 repositoryProvider) {
		this.repositoryProvider = repositoryProvider;
	}

	@Override
	public app.configuration.LoadUserSelectedLocaleUseCase get() {
		// Resolves the repository on every get() and wraps it in a new
		// LoadUserSelectedLocaleUseCase. Nothing is cached.
		return newInstance((AppConfigurationRepository) repositoryProvider.get());
	}

	public static LoadUserSelectedLocaleUseCaseFactory create(vc.a_2 repositoryProvider) {
		return new LoadUserSelectedLocaleUseCaseFactory(repositoryProvider);
	}

	public static LoadUserSelectedLocaleUseCase newInstance(AppConfigurationRepository repository) {
		return new LoadUserSelectedLocaleUseCase(repository);
	}
}
