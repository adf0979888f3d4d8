/*
 * Dagger factory for IsFeatureEnabledUseCase; each get() reads the repository Provider once and
 * wraps the result in a newly constructed use case.
 */
package app.configuration;


import javax.inject.Provider;
import app.repository.AppConfigurationRepository;

import dagger.internal.Factory;
public final class IsFeatureEnabledUseCaseFactory
	implements Factory {

	private final Provider
	repositoryProvider;

	public IsFeatureEnabledUseCaseFactory(Provider repositoryProvider) {
		this.repositoryProvider = repositoryProvider;
	}

	@Override
	public app.configuration.IsFeatureEnabledUseCase get() {
		// The Provider is raw, so its type is checked only by this cast at runtime, not at compile
		// time.
		return newInstance((AppConfigurationRepository) repositoryProvider.get());
	}

	public static app.configuration.IsFeatureEnabledUseCaseFactory create(Provider repositoryProvider) {
		return new IsFeatureEnabledUseCaseFactory(repositoryProvider);
	}

	public static app.configuration.IsFeatureEnabledUseCase newInstance(AppConfigurationRepository repository) {
		return new app.configuration.IsFeatureEnabledUseCase(repository);
	}
}
