package app.configuration;

import app.localization.CatalogFactory;
import app.repository.AppConfigurationRepository;
import app.translation3.TranslationSource;

import lb.c_2;

public final class UpdateAppConfigUseCaseFactory
	implements c_2 {

	private final vc.a_2
	repositoryProvider;

	private final vc.a_2 catalogFactoryProvider;

	private final vc.a_2 translationSourceProvider;

	public UpdateAppConfigUseCaseFactory(vc.a_2 repositoryProvider, vc.a_2 catalogFactoryProvider, vc.a_2 translationSourceProvider) {
		this.repositoryProvider = repositoryProvider;
		this.catalogFactoryProvider = catalogFactoryProvider;
		this.translationSourceProvider = translationSourceProvider;
	}

	@Override
	public app.configuration.UpdateAppConfigUseCase get() {
		// All three providers share one declared type, so create() accepts them in any order. Only
		// this cast catches a swap. Order: repository, CatalogFactory, TranslationSource. Each
		// get() builds a new use case.
		return newInstance((AppConfigurationRepository) repositoryProvider.get(), (CatalogFactory) catalogFactoryProvider.get(), (TranslationSource) translationSourceProvider.get());
	}

	public static app.configuration.UpdateAppConfigUseCaseFactory create(vc.a_2 repositoryProvider, vc.a_2 catalogFactoryProvider, vc.a_2 translationSourceProvider) {
		return new app.configuration.UpdateAppConfigUseCaseFactory(repositoryProvider, catalogFactoryProvider, translationSourceProvider);
	}

	public static app.configuration.UpdateAppConfigUseCase newInstance(AppConfigurationRepository repository, CatalogFactory catalogFactory, TranslationSource translationSource) {
		return new app.configuration.UpdateAppConfigUseCase(repository, catalogFactory, translationSource);
	}
}
