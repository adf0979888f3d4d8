/*
 * Implements settings.ConsentSettingsRepository by passing every call straight to
 * ConsentLocalSource. Per-tool consent, per-category consent, the opted-out check and the
 * modal-shown flag all live in that local source.
 */
package y7

import app.consent.settings.ConsentLocalSource

class ConsentSettingsRepository(
    private val consentSettingsLocalSource: ConsentLocalSource,
) : settings.ConsentSettingsRepository {

    override fun isToolOptedIn(id: String): Boolean = consentSettingsLocalSource.isConsented(id)
    override fun clearAll() = consentSettingsLocalSource.clearAll()
    override fun setToolOptIn(id: String, consented: Boolean) =
        consentSettingsLocalSource.saveConsent(id, consented)

    override fun hasStoredSettings(): Boolean = consentSettingsLocalSource.hasStoredSettings()
    /**
     * Category opt-in goes through updateConsent, while tool opt-in uses saveConsent. These are
     * separate local-source calls.
     */
    override fun setCategoryOptIn(
        id: String,
        isConsented: Boolean
    ) = consentSettingsLocalSource.updateConsent(id, isConsented)

    override fun isOptedOut(id: String) = consentSettingsLocalSource.isOptedOut(id)
    override fun saveConsentModalWasShown() = consentSettingsLocalSource.saveConsentModalWasShown()
}
