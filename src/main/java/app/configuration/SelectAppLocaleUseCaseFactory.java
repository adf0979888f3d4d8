/*
 * Builds SelectAppLocaleUseCase from four locale use cases, each fetched from its own raw Provider
 * when get() runs. The inputs are the products of LoadAvailableLocalesUseCaseFactory,
 * LoadUserSelectedLocaleUseCaseFactory, LoadDeviceDefaultLocaleUseCaseFactory and
 * SaveUserSelectedLocaleUseCaseFactory, so those factories can be passed straight in as the
 * Providers.
 */
package app.configuration;


import javax.inject.Provider;
import dagger.internal.Factory;
public final class SelectAppLocaleUseCaseFactory
	implements Factory {

	private final Provider
	loadAvailableLocalesProvider;

	private final Provider loadUserSelectedLocaleProvider;

	private final Provider loadDeviceDefaultLocaleProvider;

	private final Provider saveUserSelectedLocaleProvider;

	/**
	 * The four Providers share one raw type, so the compiler cannot catch them being passed in the
	 * wrong order; the mistake surfaces as a ClassCastException at the matching cast in get().
	 */
	public SelectAppLocaleUseCaseFactory(Provider loadAvailableLocalesProvider, Provider loadUserSelectedLocaleProvider, Provider loadDeviceDefaultLocaleProvider, Provider saveUserSelectedLocaleProvider) {
		this.loadAvailableLocalesProvider = loadAvailableLocalesProvider;
		this.loadUserSelectedLocaleProvider = loadUserSelectedLocaleProvider;
		this.loadDeviceDefaultLocaleProvider = loadDeviceDefaultLocaleProvider;
		this.saveUserSelectedLocaleProvider = saveUserSelectedLocaleProvider;
	}

	@Override
	public app.configuration.SelectAppLocaleUseCase get() {
		// Providers are called in field order, available locales first and save last, and a new
		// SelectAppLocaleUseCase is made on each call.
		return newInstance((LoadAvailableLocalesUseCase) loadAvailableLocalesProvider.get(), (LoadUserSelectedLocaleUseCase) loadUserSelectedLocaleProvider.get(), (LoadDeviceDefaultLocaleUseCase) loadDeviceDefaultLocaleProvider.get(), (SaveUserSelectedLocaleUseCase) saveUserSelectedLocaleProvider.get());
	}

	public static app.configuration.SelectAppLocaleUseCaseFactory create(Provider loadAvailableLocalesProvider, Provider loadUserSelectedLocaleProvider, Provider loadDeviceDefaultLocaleProvider, Provider saveUserSelectedLocaleProvider) {
		return new app.configuration.SelectAppLocaleUseCaseFactory(loadAvailableLocalesProvider, loadUserSelectedLocaleProvider, loadDeviceDefaultLocaleProvider, saveUserSelectedLocaleProvider);
	}

	public static app.configuration.SelectAppLocaleUseCase newInstance(LoadAvailableLocalesUseCase loadAvailableLocalesUseCase, LoadUserSelectedLocaleUseCase loadUserSelectedLocaleUseCase, LoadDeviceDefaultLocaleUseCase loadDeviceDefaultLocaleUseCase, SaveUserSelectedLocaleUseCase saveUserSelectedLocaleUseCase) {
		return new app.configuration.SelectAppLocaleUseCase(loadAvailableLocalesUseCase, loadUserSelectedLocaleUseCase, loadDeviceDefaultLocaleUseCase, saveUserSelectedLocaleUseCase);
	}
}
