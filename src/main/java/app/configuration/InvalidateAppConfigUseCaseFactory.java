/*
 * Creates InvalidateAppConfigUseCase instances for Dagger: get() pulls an
 * AppConfigurationRepository from the raw Provider and passes it to newInstance, which constructs
 * a new use case on every call.
 */
package app.configuration;


import javax.inject.Provider;
import app.repository.AppConfigurationRepository;

import dagger.internal.Factory;
public final class InvalidateAppConfigUseCaseFactory
	implements Factory {

	private final Provider
	repositoryProvider;

	public InvalidateAppConfigUseCaseFactory(Provider repositoryProvider) {
		this.repositoryProvider = repositoryProvider;
	}

	@Override
	public app.configuration.InvalidateAppConfigUseCase get() {
		// The cast throws ClassCastException if the provider supplies anything other than an
		// AppConfigurationRepository.
		return newInstance((AppConfigurationRepository) repositoryProvider.get());
	}

	public static app.configuration.InvalidateAppConfigUseCaseFactory create(Provider repositoryProvider) {
		return new InvalidateAppConfigUseCaseFactory(repositoryProvider);
	}

	public static app.configuration.InvalidateAppConfigUseCase newInstance(AppConfigurationRepository repository) {
		return new app.configuration.InvalidateAppConfigUseCase(repository);
	}
}
