/*
 * The storage calls for consent: per-tool consent, per-category opt-in, whether the modal was
 * answered, and clearing everything. Each read and write is synchronous and returns no stream.
 */
package app.consent.settings

/**
 * Where the consent choices are kept (SharedPreferencesConsentLocalSource). y7.ConsentSettingsRepository hands its members on
 * to these.
 */
interface ConsentLocalSource {
    fun isConsented(id: String): Boolean

    fun saveConsent(id: String, consented: Boolean)

    fun isOptedOut(id: String): Boolean

    fun updateConsent(id: String, isConsented: Boolean)

    fun hasStoredSettings(): Boolean

    fun saveConsentModalWasShown()

    fun clearAll()
}
