/*
 * Produces LoadAppConfigUseCase objects; create() only stores the Provider, and the repository is
 * not fetched until get() runs.
 */
package app.configuration;


import javax.inject.Provider;
import app.repository.AppConfigurationRepository;

import dagger.internal.Factory;
public final class LoadAppConfigUseCaseFactory
	implements Factory {

	private final Provider
	repositoryProvider;

	public LoadAppConfigUseCaseFactory(Provider repositoryProvider) {
		this.repositoryProvider = repositoryProvider;
	}

	@Override
	public app.configuration.LoadAppConfigUseCase get() {
		// Each call asks the provider again and builds a fresh use case; whether the repository
		// instance is shared depends on that provider.
		return newInstance((AppConfigurationRepository) repositoryProvider.get());
	}

	public static app.configuration.LoadAppConfigUseCaseFactory create(Provider repositoryProvider) {
		return new LoadAppConfigUseCaseFactory(repositoryProvider);
	}

	public static app.configuration.LoadAppConfigUseCase newInstance(AppConfigurationRepository repository) {
		return new app.configuration.LoadAppConfigUseCase(repository);
	}
}
