/*
 * Creates LoadConsentInformationUseCase around the AppConfigurationRepository given by a Provider;
 * nothing is cached, so every get() constructs a new use case.
 */
package app.configuration;


import javax.inject.Provider;
import app.repository.AppConfigurationRepository;

import dagger.internal.Factory;
public final class LoadConsentInformationUseCaseFactory
	implements Factory {

	private final Provider
	repositoryProvider;

	public LoadConsentInformationUseCaseFactory(Provider repositoryProvider) {
		this.repositoryProvider = repositoryProvider;
	}

	@Override
	public app.configuration.LoadConsentInformationUseCase get() {
		// The provider is first invoked here, not in the constructor or create(), so building the
		// factory never touches the repository.
		return newInstance((AppConfigurationRepository) repositoryProvider.get());
	}

	public static app.configuration.LoadConsentInformationUseCaseFactory create(Provider repositoryProvider) {
		return new LoadConsentInformationUseCaseFactory(repositoryProvider);
	}

	public static app.configuration.LoadConsentInformationUseCase newInstance(AppConfigurationRepository repository) {
		return new app.configuration.LoadConsentInformationUseCase(repository);
	}
}
