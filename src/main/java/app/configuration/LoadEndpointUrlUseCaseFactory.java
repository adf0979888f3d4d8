/*
 * Builds LoadEndpointUrlUseCase from a LoadUserSelectedLocaleUseCase and the repository, each from
 * its own Provider. The locale use case can come from LoadUserSelectedLocaleUseCaseFactory, and
 * the result in turn is what LoadAutoCompletionChannelUseCaseFactory consumes.
 */
package app.configuration;


import javax.inject.Provider;
import app.repository.AppConfigurationRepository;

import dagger.internal.Factory;
public final class LoadEndpointUrlUseCaseFactory
	implements Factory {

	private final Provider
	loadUserSelectedLocaleProvider;

	private final Provider repositoryProvider;

	/**
	 * Argument order matters: both are raw Providers, so swapping them compiles but fails at the
	 * casts in get().
	 */
	public LoadEndpointUrlUseCaseFactory(Provider loadUserSelectedLocaleProvider, Provider repositoryProvider) {
		this.loadUserSelectedLocaleProvider = loadUserSelectedLocaleProvider;
		this.repositoryProvider = repositoryProvider;
	}

	@Override
	public app.configuration.LoadEndpointUrlUseCase get() {
		// The locale provider is queried before the repository provider, following Java's
		// left-to-right argument evaluation.
		return newInstance((LoadUserSelectedLocaleUseCase) loadUserSelectedLocaleProvider.get(), (AppConfigurationRepository) repositoryProvider.get());
	}

	public static app.configuration.LoadEndpointUrlUseCaseFactory create(Provider loadUserSelectedLocaleProvider, Provider repositoryProvider) {
		return new app.configuration.LoadEndpointUrlUseCaseFactory(loadUserSelectedLocaleProvider, repositoryProvider);
	}

	public static app.configuration.LoadEndpointUrlUseCase newInstance(LoadUserSelectedLocaleUseCase loadUserSelectedLocaleUseCase, AppConfigurationRepository repository) {
		return new app.configuration.LoadEndpointUrlUseCase(loadUserSelectedLocaleUseCase, repository);
	}
}
