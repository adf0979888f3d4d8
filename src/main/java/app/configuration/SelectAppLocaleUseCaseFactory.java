package app.configuration;

import lb.c_2;

public final class SelectAppLocaleUseCaseFactory
	implements c_2 {

	private final vc.a_2
	loadAvailableLocalesProvider;

	private final vc.a_2 loadUserSelectedLocaleProvider;

	private final vc.a_2 loadDeviceDefaultLocaleProvider;

	private final vc.a_2 saveUserSelectedLocaleProvider;

	public SelectAppLocaleUseCaseFactory(vc.a_2 loadAvailableLocalesProvider, vc.a_2 loadUserSelectedLocaleProvider, vc.a_2 loadDeviceDefaultLocaleProvider, vc.a_2 saveUserSelectedLocaleProvider) {
		this.loadAvailableLocalesProvider = loadAvailableLocalesProvider;
		this.loadUserSelectedLocaleProvider = loadUserSelectedLocaleProvider;
		this.loadDeviceDefaultLocaleProvider = loadDeviceDefaultLocaleProvider;
		this.saveUserSelectedLocaleProvider = saveUserSelectedLocaleProvider;
	}

	@Override
	public app.configuration.SelectAppLocaleUseCase get() {
		// All four providers share one declared type, so create() and the constructor accept them
		// in any order. A swap surfaces only here as a ClassCastException. Order: available
		// locales, user-selected locale, device default locale, save user-selected locale. Each
		// get() resolves all four and builds a new SelectAppLocaleUseCase.
		return newInstance((LoadAvailableLocalesUseCase) loadAvailableLocalesProvider.get(), (LoadUserSelectedLocaleUseCase) loadUserSelectedLocaleProvider.get(), (LoadDeviceDefaultLocaleUseCase) loadDeviceDefaultLocaleProvider.get(), (SaveUserSelectedLocaleUseCase) saveUserSelectedLocaleProvider.get());
	}

	public static app.configuration.SelectAppLocaleUseCaseFactory create(vc.a_2 loadAvailableLocalesProvider, vc.a_2 loadUserSelectedLocaleProvider, vc.a_2 loadDeviceDefaultLocaleProvider, vc.a_2 saveUserSelectedLocaleProvider) {
		return new app.configuration.SelectAppLocaleUseCaseFactory(loadAvailableLocalesProvider, loadUserSelectedLocaleProvider, loadDeviceDefaultLocaleProvider, saveUserSelectedLocaleProvider);
	}

	public static app.configuration.SelectAppLocaleUseCase newInstance(LoadAvailableLocalesUseCase loadAvailableLocalesUseCase, LoadUserSelectedLocaleUseCase loadUserSelectedLocaleUseCase, LoadDeviceDefaultLocaleUseCase loadDeviceDefaultLocaleUseCase, SaveUserSelectedLocaleUseCase saveUserSelectedLocaleUseCase) {
		return new app.configuration.SelectAppLocaleUseCase(loadAvailableLocalesUseCase, loadUserSelectedLocaleUseCase, loadDeviceDefaultLocaleUseCase, saveUserSelectedLocaleUseCase);
	}
}
