package app.configuration;

import app.repository.AppConfigurationRepository;

import lb.c_2;

public final class LoadAppConfigUseCaseFactory
	implements c_2 {

	private final vc.a_2
	repositoryProvider;

	public LoadAppConfigUseCaseFactory(vc.a_2 repositoryProvider) {
		this.repositoryProvider = repositoryProvider;
	}

	@Override
	public app.configuration.LoadAppConfigUseCase get() {
		// Builds a fresh LoadAppConfigUseCase per get() from whatever repository
		// repositoryProvider yields at that moment.
		return newInstance((AppConfigurationRepository) repositoryProvider.get());
	}

	public static app.configuration.LoadAppConfigUseCaseFactory create(vc.a_2 repositoryProvider) {
		return new LoadAppConfigUseCaseFactory(repositoryProvider);
	}

	public static app.configuration.LoadAppConfigUseCase newInstance(AppConfigurationRepository repository) {
		return new app.configuration.LoadAppConfigUseCase(repository);
	}
}
