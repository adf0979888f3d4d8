package app.configuration;

import app.repository.AppConfigurationRepository;

import lb.c_2;

public final class LoadDeviceDefaultLocaleUseCaseFactory
	implements c_2 {

	private final vc.a_2
	repositoryProvider;

	public LoadDeviceDefaultLocaleUseCaseFactory(vc.a_2 repositoryProvider) {
		this.repositoryProvider = repositoryProvider;
	}

	@Override
	public app.configuration.LoadDeviceDefaultLocaleUseCase get() {
		// Builds a fresh LoadDeviceDefaultLocaleUseCase per get(). repositoryProvider must yield
		// an AppConfigurationRepository, or the cast throws.
		return newInstance((AppConfigurationRepository) repositoryProvider.get());
	}

	public static LoadDeviceDefaultLocaleUseCaseFactory create(vc.a_2 repositoryProvider) {
		return new LoadDeviceDefaultLocaleUseCaseFactory(repositoryProvider);
	}

	public static app.configuration.LoadDeviceDefaultLocaleUseCase newInstance(AppConfigurationRepository repository) {
		return new app.configuration.LoadDeviceDefaultLocaleUseCase(repository);
	}
}
