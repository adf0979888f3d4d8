/*
 * Reports consent as given whenever stored consent settings exist.
 */
package app.consent

import settings.ConsentSettingsRepository

class ConsentStatusChecker(private val consentSettings: ConsentSettingsRepository){

    fun isConsentGiven(): Boolean?{
        return consentSettings.hasStoredSettings()
    }
}
