/*
 * Dagger factory turning the provided AppConfigurationRepository into a
 * LoadDeviceDefaultLocaleUseCase, one of the four inputs SelectAppLocaleUseCaseFactory casts for.
 */
package app.configuration;


import javax.inject.Provider;
import app.repository.AppConfigurationRepository;

import dagger.internal.Factory;
public final class LoadDeviceDefaultLocaleUseCaseFactory
	implements Factory {

	private final Provider
	repositoryProvider;

	public LoadDeviceDefaultLocaleUseCaseFactory(Provider repositoryProvider) {
		this.repositoryProvider = repositoryProvider;
	}

	@Override
	public app.configuration.LoadDeviceDefaultLocaleUseCase get() {
		// A fresh use case results on each call; a wrongly typed provider fails here with
		// ClassCastException.
		return newInstance((AppConfigurationRepository) repositoryProvider.get());
	}

	public static LoadDeviceDefaultLocaleUseCaseFactory create(Provider repositoryProvider) {
		return new LoadDeviceDefaultLocaleUseCaseFactory(repositoryProvider);
	}

	public static app.configuration.LoadDeviceDefaultLocaleUseCase newInstance(AppConfigurationRepository repository) {
		return new app.configuration.LoadDeviceDefaultLocaleUseCase(repository);
	}
}
