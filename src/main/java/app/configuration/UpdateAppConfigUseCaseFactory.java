/*
 * Assembles UpdateAppConfigUseCase from three dependencies, the configuration repository, a
 * CatalogFactory and a TranslationSource, each taken from its own Provider. Only the Providers are
 * held, so every get() produces a new use case from whatever they return at that moment.
 */
package app.configuration;


import javax.inject.Provider;
import app.localization.CatalogFactory;
import app.repository.AppConfigurationRepository;
import app.translation3.TranslationSource;

import dagger.internal.Factory;
public final class UpdateAppConfigUseCaseFactory
	implements Factory {

	private final Provider
	repositoryProvider;

	private final Provider catalogFactoryProvider;

	private final Provider translationSourceProvider;

	public UpdateAppConfigUseCaseFactory(Provider repositoryProvider, Provider catalogFactoryProvider, Provider translationSourceProvider) {
		this.repositoryProvider = repositoryProvider;
		this.catalogFactoryProvider = catalogFactoryProvider;
		this.translationSourceProvider = translationSourceProvider;
	}

	@Override
	public app.configuration.UpdateAppConfigUseCase get() {
		// Providers are read in the order repository, catalog factory, translation source; if one
		// returns the wrong type its cast throws and the later providers are not called.
		return newInstance((AppConfigurationRepository) repositoryProvider.get(), (CatalogFactory) catalogFactoryProvider.get(), (TranslationSource) translationSourceProvider.get());
	}

	public static app.configuration.UpdateAppConfigUseCaseFactory create(Provider repositoryProvider, Provider catalogFactoryProvider, Provider translationSourceProvider) {
		return new app.configuration.UpdateAppConfigUseCaseFactory(repositoryProvider, catalogFactoryProvider, translationSourceProvider);
	}

	/**
	 * Lets callers build the use case directly from ready instances, bypassing the Providers.
	 */
	public static app.configuration.UpdateAppConfigUseCase newInstance(AppConfigurationRepository repository, CatalogFactory catalogFactory, TranslationSource translationSource) {
		return new app.configuration.UpdateAppConfigUseCase(repository, catalogFactory, translationSource);
	}
}
