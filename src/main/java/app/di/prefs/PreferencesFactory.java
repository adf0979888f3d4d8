package app.di.prefs;

import android.content.SharedPreferences;

import lb.c_2;

public final class PreferencesFactory
	implements c_2 {

	private final vc.a_2
	baseUrlProvider;

	private final vc.a_2 preferencesProvider;

	public PreferencesFactory(vc.a_2 baseUrlProvider, vc.a_2 preferencesProvider) {
		this.baseUrlProvider = baseUrlProvider;
		this.preferencesProvider = preferencesProvider;
	}

	@Override
	public app.di.prefs.UserDataUrlBuilder get() {
		// baseUrlProvider must yield a String and preferencesProvider a SharedPreferences. Swapped
		// arguments compile but fail at this cast. Each get() builds a new UserDataUrlBuilder.
		return providePreferences((String) baseUrlProvider.get(), (SharedPreferences) preferencesProvider.get());
	}

	public static app.di.prefs.PreferencesFactory create(vc.a_2 baseUrlProvider, vc.a_2 preferencesProvider) {
		return new app.di.prefs.PreferencesFactory(baseUrlProvider, preferencesProvider);
	}

	public static app.di.prefs.UserDataUrlBuilder providePreferences(String baseUrl, SharedPreferences preferences) {
		return new app.di.prefs.UserDataUrlBuilder(baseUrl, preferences);
	}
}
