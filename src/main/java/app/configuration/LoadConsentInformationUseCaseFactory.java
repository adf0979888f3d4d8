package app.configuration;

import app.repository.AppConfigurationRepository;

import lb.c_2;

public final class LoadConsentInformationUseCaseFactory
	implements c_2 {

	private final vc.a_2
	repositoryProvider;

	public LoadConsentInformationUseCaseFactory(vc.a_2 repositoryProvider) {
		this.repositoryProvider = repositoryProvider;
	}

	@Override
	public app.configuration.LoadConsentInformationUseCase get() {
		// The repository is resolved on every get(), and a new LoadConsentInformationUseCase wraps
		// it. The cast fails for any other type.
		return newInstance((AppConfigurationRepository) repositoryProvider.get());
	}

	public static app.configuration.LoadConsentInformationUseCaseFactory create(vc.a_2 repositoryProvider) {
		return new LoadConsentInformationUseCaseFactory(repositoryProvider);
	}

	public static app.configuration.LoadConsentInformationUseCase newInstance(AppConfigurationRepository repository) {
		return new app.configuration.LoadConsentInformationUseCase(repository);
	}
}
