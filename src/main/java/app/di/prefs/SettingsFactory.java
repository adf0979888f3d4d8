/*
 * Assembles a LocalizedUrlMatcher from a base URL String, a LoadAvailableLocalesUseCase and a
 * LocaleConverter, each pulled from a raw Provider. The static provideSettings does the
 * construction and can be called directly with ready instances.
 */
package app.di.prefs;


import javax.inject.Provider;
import app.configuration.LoadAvailableLocalesUseCase;
import app.locale2.LocaleConverter;

import dagger.internal.Factory;
public final class SettingsFactory
	implements Factory {

	private final Provider
	baseUrlProvider;

	private final Provider
			loadAvailableLocalesProvider;

	private final Provider localeConverterProvider;

	/**
	 * Three raw Providers in a fixed order; passing them in another order compiles but breaks the
	 * casts in get().
	 */
	public SettingsFactory(Provider baseUrlProvider, Provider loadAvailableLocalesProvider, Provider localeConverterProvider) {
		this.baseUrlProvider = baseUrlProvider;
		this.loadAvailableLocalesProvider = loadAvailableLocalesProvider;
		this.localeConverterProvider = localeConverterProvider;
	}

	@Override
	public app.di.prefs.LocalizedUrlMatcher get() {
		// All three providers are queried on each call, in argument order, and a new matcher
		// results, so any sharing of instances is up to the providers.
		return provideSettings((String) baseUrlProvider.get(), (LoadAvailableLocalesUseCase) loadAvailableLocalesProvider.get(), (LocaleConverter) localeConverterProvider.get());
	}

	public static app.di.prefs.SettingsFactory create(Provider baseUrlProvider, Provider loadAvailableLocalesProvider, Provider localeConverterProvider) {
		return new app.di.prefs.SettingsFactory(baseUrlProvider, loadAvailableLocalesProvider, localeConverterProvider);
	}

	public static app.di.prefs.LocalizedUrlMatcher provideSettings(String baseUrl, LoadAvailableLocalesUseCase loadAvailableLocalesUseCase, LocaleConverter localeConverter) {
		return new app.di.prefs.LocalizedUrlMatcher(baseUrl, loadAvailableLocalesUseCase, localeConverter);
	}
}
