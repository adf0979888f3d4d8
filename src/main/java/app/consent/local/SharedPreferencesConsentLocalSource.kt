/*
 * Keys each consent flag by a prefix plus the given id, so tool x and category x are separate
 * booleans (tool_x, category_x). Writes use apply, so they are visible to reads at once and reach
 * the file later.
 */
package app.consent.local

import android.content.SharedPreferences
import app.consent.settings.ConsentLocalSource

/**
 * Consent choices in the given preferences (the consent_shared_preferences file): one boolean per
 * tool and per category, and whether the consent modal was answered.
 */
class SharedPreferencesConsentLocalSource(private val preferences: SharedPreferences) : ConsentLocalSource {

    /**
     * A tool with no stored value counts as not consented.
     */
    override fun isConsented(id: String) = preferences.getBoolean(TOOL + id, false)

    override fun saveConsent(id: String, consented: Boolean) =
        preferences.edit().putBoolean(TOOL + id, consented).apply()

    /**
     * Inverted: an id never written by updateConsent reads as opted out, until true is stored for
     * it.
     */
    override fun isOptedOut(id: String) = !preferences.getBoolean(CATEGORY + id, false)

    override fun updateConsent(id: String, isConsented: Boolean) =
        preferences.edit().putBoolean(CATEGORY + id, isConsented).apply()

    /**
     * True once saveConsentModalWasShown has run, even if no choice was stored.
     */
    override fun hasStoredSettings() = preferences.getBoolean(MODAL_SHOWN, false)

    override fun saveConsentModalWasShown() = preferences.edit().putBoolean(MODAL_SHOWN, true).apply()

    /**
     * Removes every key of the file, the modal flag included, so hasStoredSettings reads false
     * again afterwards.
     */
    override fun clearAll() = preferences.edit().clear().apply()

    private companion object {
        const val TOOL = "tool_"
        const val CATEGORY = "category_"
        const val MODAL_SHOWN = "consent_modal_shown"
    }
}
