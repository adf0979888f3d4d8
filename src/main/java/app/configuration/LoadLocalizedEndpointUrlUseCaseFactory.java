/*
 * Takes the same inputs as LoadEndpointUrlUseCaseFactory, a LoadUserSelectedLocaleUseCase plus the
 * repository, but produces LoadLocalizedEndpointUrlUseCase; get() pulls both from their Providers
 * and newInstance constructs the result.
 */
package app.configuration;


import javax.inject.Provider;
import app.repository.AppConfigurationRepository;

import dagger.internal.Factory;
public final class LoadLocalizedEndpointUrlUseCaseFactory
	implements Factory {

	private final Provider
	loadUserSelectedLocaleProvider;

	private final Provider repositoryProvider;

	/**
	 * The locale Provider comes first and the repository second; both are raw, so a swap only
	 * shows up as a ClassCastException in get().
	 */
	public LoadLocalizedEndpointUrlUseCaseFactory(Provider loadUserSelectedLocaleProvider, Provider repositoryProvider) {
		this.loadUserSelectedLocaleProvider = loadUserSelectedLocaleProvider;
		this.repositoryProvider = repositoryProvider;
	}

	@Override
	public app.configuration.LoadLocalizedEndpointUrlUseCase get() {
		// Both providers are consulted on every call, locale first, and a new use case is returned
		// each time.
		return newInstance((LoadUserSelectedLocaleUseCase) loadUserSelectedLocaleProvider.get(), (AppConfigurationRepository) repositoryProvider.get());
	}

	public static app.configuration.LoadLocalizedEndpointUrlUseCaseFactory create(Provider loadUserSelectedLocaleProvider, Provider repositoryProvider) {
		return new LoadLocalizedEndpointUrlUseCaseFactory(loadUserSelectedLocaleProvider, repositoryProvider);
	}

	public static app.configuration.LoadLocalizedEndpointUrlUseCase newInstance(LoadUserSelectedLocaleUseCase loadUserSelectedLocaleUseCase, AppConfigurationRepository repository) {
		return new app.configuration.LoadLocalizedEndpointUrlUseCase(loadUserSelectedLocaleUseCase, repository);
	}
}
