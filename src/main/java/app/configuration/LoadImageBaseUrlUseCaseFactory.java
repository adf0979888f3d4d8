package app.configuration;

import app.repository.AppConfigurationRepository;

import lb.c_2;

public final class LoadImageBaseUrlUseCaseFactory
	implements c_2 {

	private final vc.a_2
	repositoryProvider;

	public LoadImageBaseUrlUseCaseFactory(vc.a_2 repositoryProvider) {
		this.repositoryProvider = repositoryProvider;
	}

	@Override
	public LoadImageBaseUrlUseCase get() {
		// repositoryProvider must yield an AppConfigurationRepository, or the cast throws. Each
		// get() returns a new use case.
		return newInstance((AppConfigurationRepository) repositoryProvider.get());
	}

	public static LoadImageBaseUrlUseCaseFactory create(vc.a_2 repositoryProvider) {
		return new LoadImageBaseUrlUseCaseFactory(repositoryProvider);
	}

	public static LoadImageBaseUrlUseCase newInstance(AppConfigurationRepository repository) {
		return new LoadImageBaseUrlUseCase(repository);
	}
}
