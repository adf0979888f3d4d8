package app.di.prefs;

import app.configuration.LoadAvailableLocalesUseCase;
import app.locale2.LocaleConverter;

import lb.c_2;

public final class SettingsFactory
	implements c_2 {

	private final vc.a_2
	baseUrlProvider;

	private final vc.a_2
			loadAvailableLocalesProvider;

	private final vc.a_2 localeConverterProvider;

	public SettingsFactory(vc.a_2 baseUrlProvider, vc.a_2 loadAvailableLocalesProvider, vc.a_2 localeConverterProvider) {
		this.baseUrlProvider = baseUrlProvider;
		this.loadAvailableLocalesProvider = loadAvailableLocalesProvider;
		this.localeConverterProvider = localeConverterProvider;
	}

	@Override
	public app.di.prefs.LocalizedUrlMatcher get() {
		// The three providers share one declared type, so create() compiles with the arguments
		// swapped. The mismatch only shows here as a ClassCastException. Order: base URL String,
		// LoadAvailableLocalesUseCase, LocaleConverter. Each get() returns a new
		// LocalizedUrlMatcher.
		return provideSettings((String) baseUrlProvider.get(), (LoadAvailableLocalesUseCase) loadAvailableLocalesProvider.get(), (LocaleConverter) localeConverterProvider.get());
	}

	public static app.di.prefs.SettingsFactory create(vc.a_2 baseUrlProvider, vc.a_2 loadAvailableLocalesProvider, vc.a_2 localeConverterProvider) {
		return new app.di.prefs.SettingsFactory(baseUrlProvider, loadAvailableLocalesProvider, localeConverterProvider);
	}

	public static app.di.prefs.LocalizedUrlMatcher provideSettings(String baseUrl, LoadAvailableLocalesUseCase loadAvailableLocalesUseCase, LocaleConverter localeConverter) {
		return new app.di.prefs.LocalizedUrlMatcher(baseUrl, loadAvailableLocalesUseCase, localeConverter);
	}
}
