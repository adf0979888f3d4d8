package app.configuration;

import app.repository.AppConfigurationRepository;

import lb.c_2;

public final class LoadLocalizedEndpointUrlUseCaseFactory
	implements c_2 {

	private final vc.a_2
	loadUserSelectedLocaleProvider;

	private final vc.a_2 repositoryProvider;

	public LoadLocalizedEndpointUrlUseCaseFactory(vc.a_2 loadUserSelectedLocaleProvider, vc.a_2 repositoryProvider) {
		this.loadUserSelectedLocaleProvider = loadUserSelectedLocaleProvider;
		this.repositoryProvider = repositoryProvider;
	}

	@Override
	public app.configuration.LoadLocalizedEndpointUrlUseCase get() {
		// Both providers share one declared type, so create() compiles with them swapped. Only
		// these casts catch it. Order: LoadUserSelectedLocaleUseCase first, repository second.
		// Each get() builds a new LoadLocalizedEndpointUrlUseCase.
		return newInstance((LoadUserSelectedLocaleUseCase) loadUserSelectedLocaleProvider.get(), (AppConfigurationRepository) repositoryProvider.get());
	}

	public static app.configuration.LoadLocalizedEndpointUrlUseCaseFactory create(vc.a_2 loadUserSelectedLocaleProvider, vc.a_2 repositoryProvider) {
		return new LoadLocalizedEndpointUrlUseCaseFactory(loadUserSelectedLocaleProvider, repositoryProvider);
	}

	public static app.configuration.LoadLocalizedEndpointUrlUseCase newInstance(LoadUserSelectedLocaleUseCase loadUserSelectedLocaleUseCase, AppConfigurationRepository repository) {
		return new app.configuration.LoadLocalizedEndpointUrlUseCase(loadUserSelectedLocaleUseCase, repository);
	}
}
