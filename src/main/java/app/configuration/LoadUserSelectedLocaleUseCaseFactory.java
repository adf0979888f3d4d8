/*
 * Factory for LoadUserSelectedLocaleUseCase, which the two endpoint-URL factories and
 * SelectAppLocaleUseCaseFactory take as an input; each get() wraps the provided repository in a
 * new instance.
 */
package app.configuration;


import javax.inject.Provider;
import app.repository.AppConfigurationRepository;

import dagger.internal.Factory;
public final class LoadUserSelectedLocaleUseCaseFactory
	implements Factory {

	private final Provider
	repositoryProvider;

	public LoadUserSelectedLocaleUseCaseFactory(Provider repositoryProvider) {
		this.repositoryProvider = repositoryProvider;
	}

	@Override
	public app.configuration.LoadUserSelectedLocaleUseCase get() {
		// A provider yielding a non-repository object fails at this cast.
		return newInstance((AppConfigurationRepository) repositoryProvider.get());
	}

	public static LoadUserSelectedLocaleUseCaseFactory create(Provider repositoryProvider) {
		return new LoadUserSelectedLocaleUseCaseFactory(repositoryProvider);
	}

	public static LoadUserSelectedLocaleUseCase newInstance(AppConfigurationRepository repository) {
		return new LoadUserSelectedLocaleUseCase(repository);
	}
}
