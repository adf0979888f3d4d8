package app.configuration;

import app.repository.AppConfigurationRepository;

import lb.c_2;

public final class IsFeatureEnabledUseCaseFactory
	implements c_2 {

	private final vc.a_2
	repositoryProvider;

	public IsFeatureEnabledUseCaseFactory(vc.a_2 repositoryProvider) {
		this.repositoryProvider = repositoryProvider;
	}

	@Override
	public app.configuration.IsFeatureEnabledUseCase get() {
		// The repository is resolved on every get(), and a new IsFeatureEnabledUseCase wraps it.
		// The cast fails for any other type.
		return newInstance((AppConfigurationRepository) repositoryProvider.get());
	}

	public static app.configuration.IsFeatureEnabledUseCaseFactory create(vc.a_2 repositoryProvider) {
		return new IsFeatureEnabledUseCaseFactory(repositoryProvider);
	}

	public static app.configuration.IsFeatureEnabledUseCase newInstance(AppConfigurationRepository repository) {
		return new app.configuration.IsFeatureEnabledUseCase(repository);
	}
}
