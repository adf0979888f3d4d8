package y7

import app.consent.settings.ConsentLocalSource

/**
 * Every member delegates unchanged to the local source, so consent state here is only what was
 * stored locally.
 */
class ConsentSettingsRepository(
    private val consentSettingsLocalSource: ConsentLocalSource,
) : settings.ConsentSettingsRepository {

    override fun isConsented(id: String): Boolean = consentSettingsLocalSource.isConsented(id)
    override fun clearAll() = consentSettingsLocalSource.clearAll()
    override fun saveConsent(id: String, consented: Boolean) =
        consentSettingsLocalSource.saveConsent(id, consented)

    override fun hasStoredSettings(): Boolean = consentSettingsLocalSource.hasStoredSettings()
    override fun updateConsent(
        id: String,
        isConsented: Boolean
    ) = consentSettingsLocalSource.updateConsent(id, isConsented)

    override fun isOptedOut(id: String) = consentSettingsLocalSource.isOptedOut(id)
    override fun saveConsentModalWasShown() = consentSettingsLocalSource.saveConsentModalWasShown()
}
