/*
 * Factory for LoadAvailableLocalesUseCase, the type that SelectAppLocaleUseCaseFactory and
 * SettingsFactory cast one of their Providers to; get() builds one per call from the provided
 * repository.
 */
package app.configuration;


import javax.inject.Provider;
import app.repository.AppConfigurationRepository;

import dagger.internal.Factory;
public final class LoadAvailableLocalesUseCaseFactory
	implements Factory {

	private final Provider
	repositoryProvider;

	public LoadAvailableLocalesUseCaseFactory(Provider repositoryProvider) {
		this.repositoryProvider = repositoryProvider;
	}

	@Override
	public app.configuration.LoadAvailableLocalesUseCase get() {
		// newInstance can be called directly with a repository when no Provider is at hand.
		return newInstance((AppConfigurationRepository) repositoryProvider.get());
	}

	public static LoadAvailableLocalesUseCaseFactory create(Provider repositoryProvider) {
		return new LoadAvailableLocalesUseCaseFactory(repositoryProvider);
	}

	public static LoadAvailableLocalesUseCase newInstance(AppConfigurationRepository repository) {
		return new LoadAvailableLocalesUseCase(repository);
	}
}
