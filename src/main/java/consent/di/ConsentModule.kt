/*
 * Builds the consent feature's objects by hand: a private SharedPreferences file feeds the local
 * source, which feeds the settings repository, while the navigator is built separately from a
 * fragment manager, container id and feature availability.
 */
package consent.di

import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.FragmentManager
import app.consent.local.SharedPreferencesConsentLocalSource
import app.consent.navigation.ConsentNavigatorImpl
import app.consent.settings.ConsentLocalSource
import app.consent.ui2.ConsentNavigator
import app.features.FeatureAvailability
import settings.ConsentSettingsRepository

class ConsentModule {

    fun provideConsentPresenter(fragmentManager: FragmentManager,
                                containerId: Int,
                                featureAvailability: FeatureAvailability): ConsentNavigator {
        return ConsentNavigatorImpl(fragmentManager,
                                    containerId,
                                    featureAvailability)
    }

    fun provideConsentLocalSource( preferences: SharedPreferences)
            : ConsentLocalSource {
        return SharedPreferencesConsentLocalSource(preferences)
    }


    fun provideConsentSettingsRepository(consentSettingsLocalSource: ConsentLocalSource)
            : ConsentSettingsRepository {
        return y7.ConsentSettingsRepository(consentSettingsLocalSource)
    }


    fun provideSharedPreferences(context: Context): SharedPreferences {
        // Private mode limits the file to this app, and the same name returns the same preferences
        // object on each call, so all sources share one store.
        return context.getSharedPreferences("consent_shared_preferences", Context.MODE_PRIVATE)
    }
}
