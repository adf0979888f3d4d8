/*
 * Creates LoadImageBaseUrlUseCase from the provided AppConfigurationRepository; get() builds a new
 * one each time it is called.
 */
package app.configuration;


import javax.inject.Provider;
import app.repository.AppConfigurationRepository;

import dagger.internal.Factory;
public final class LoadImageBaseUrlUseCaseFactory
	implements Factory {

	private final Provider
	repositoryProvider;

	public LoadImageBaseUrlUseCaseFactory(Provider repositoryProvider) {
		this.repositoryProvider = repositoryProvider;
	}

	@Override
	public LoadImageBaseUrlUseCase get() {
		// Only this runtime cast checks the provider's type; the raw Provider gives no
		// compile-time check.
		return newInstance((AppConfigurationRepository) repositoryProvider.get());
	}

	public static LoadImageBaseUrlUseCaseFactory create(Provider repositoryProvider) {
		return new LoadImageBaseUrlUseCaseFactory(repositoryProvider);
	}

	public static LoadImageBaseUrlUseCase newInstance(AppConfigurationRepository repository) {
		return new LoadImageBaseUrlUseCase(repository);
	}
}
