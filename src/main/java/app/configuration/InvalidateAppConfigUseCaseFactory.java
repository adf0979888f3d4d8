package app.configuration;

import app.repository.AppConfigurationRepository;

import lb.c_2;

public final class InvalidateAppConfigUseCaseFactory
	implements c_2 {

	private final vc.a_2
	repositoryProvider;

	public InvalidateAppConfigUseCaseFactory(vc.a_2 repositoryProvider) {
		this.repositoryProvider = repositoryProvider;
	}

	@Override
	public app.configuration.InvalidateAppConfigUseCase get() {
		// The repository is resolved on every get(), and a new InvalidateAppConfigUseCase wraps
		// it. The cast fails for any other type.
		return newInstance((AppConfigurationRepository) repositoryProvider.get());
	}

	public static app.configuration.InvalidateAppConfigUseCaseFactory create(vc.a_2 repositoryProvider) {
		return new InvalidateAppConfigUseCaseFactory(repositoryProvider);
	}

	public static app.configuration.InvalidateAppConfigUseCase newInstance(AppConfigurationRepository repository) {
		return new app.configuration.InvalidateAppConfigUseCase(repository);
	}
}
