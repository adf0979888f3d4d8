/*
 * Creates a UserDataUrlBuilder from a base-URL String and SharedPreferences, each obtained from
 * its own Provider when get() runs; providePreferences does the construction and makes a new
 * builder on every call.
 */
package app.di.prefs;


import javax.inject.Provider;
import android.content.SharedPreferences;

import dagger.internal.Factory;
public final class PreferencesFactory
	implements Factory {

	private final Provider
	baseUrlProvider;

	private final Provider preferencesProvider;

	public PreferencesFactory(Provider baseUrlProvider, Provider preferencesProvider) {
		this.baseUrlProvider = baseUrlProvider;
		this.preferencesProvider = preferencesProvider;
	}

	@Override
	public app.di.prefs.UserDataUrlBuilder get() {
		// The base URL is fetched before the preferences; a provider yielding the wrong type fails
		// its cast with ClassCastException.
		return providePreferences((String) baseUrlProvider.get(), (SharedPreferences) preferencesProvider.get());
	}

	public static app.di.prefs.PreferencesFactory create(Provider baseUrlProvider, Provider preferencesProvider) {
		return new app.di.prefs.PreferencesFactory(baseUrlProvider, preferencesProvider);
	}

	public static app.di.prefs.UserDataUrlBuilder providePreferences(String baseUrl, SharedPreferences preferences) {
		return new app.di.prefs.UserDataUrlBuilder(baseUrl, preferences);
	}
}
