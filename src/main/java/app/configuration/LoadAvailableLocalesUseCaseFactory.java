package app.configuration;

import app.repository.AppConfigurationRepository;

import lb.c_2;

public final class LoadAvailableLocalesUseCaseFactory
	implements c_2 {

	private final vc.a_2
	repositoryProvider;

	public LoadAvailableLocalesUseCaseFactory(vc.a_2 repositoryProvider) {
		this.repositoryProvider = repositoryProvider;
	}

	@Override
	public app.configuration.LoadAvailableLocalesUseCase get() {
		// Builds a fresh LoadAvailableLocalesUseCase per get() from the current repository. The
		// cast throws if repositoryProvider yields another type.
		return newInstance((AppConfigurationRepository) repositoryProvider.get());
	}

	public static LoadAvailableLocalesUseCaseFactory create(vc.a_2 repositoryProvider) {
		return new LoadAvailableLocalesUseCaseFactory(repositoryProvider);
	}

	public static LoadAvailableLocalesUseCase newInstance(AppConfigurationRepository repository) {
		return new LoadAvailableLocalesUseCase(repository);
	}
}
