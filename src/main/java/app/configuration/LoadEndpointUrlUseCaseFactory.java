package app.configuration;

import app.repository.AppConfigurationRepository;

import lb.c_2;

public final class LoadEndpointUrlUseCaseFactory
	implements c_2 {

	private final vc.a_2
	loadUserSelectedLocaleProvider;

	private final vc.a_2 repositoryProvider;

	public LoadEndpointUrlUseCaseFactory(vc.a_2 loadUserSelectedLocaleProvider, vc.a_2 repositoryProvider) {
		this.loadUserSelectedLocaleProvider = loadUserSelectedLocaleProvider;
		this.repositoryProvider = repositoryProvider;
	}

	@Override
	public app.configuration.LoadEndpointUrlUseCase get() {
		// Takes the same two dependencies in the same order as
		// LoadLocalizedEndpointUrlUseCaseFactory: locale use case first, repository second. A swap
		// compiles and fails at these casts. Each get() builds a new use case.
		return newInstance((LoadUserSelectedLocaleUseCase) loadUserSelectedLocaleProvider.get(), (AppConfigurationRepository) repositoryProvider.get());
	}

	public static app.configuration.LoadEndpointUrlUseCaseFactory create(vc.a_2 loadUserSelectedLocaleProvider, vc.a_2 repositoryProvider) {
		return new app.configuration.LoadEndpointUrlUseCaseFactory(loadUserSelectedLocaleProvider, repositoryProvider);
	}

	public static app.configuration.LoadEndpointUrlUseCase newInstance(LoadUserSelectedLocaleUseCase loadUserSelectedLocaleUseCase, AppConfigurationRepository repository) {
		return new app.configuration.LoadEndpointUrlUseCase(loadUserSelectedLocaleUseCase, repository);
	}
}
