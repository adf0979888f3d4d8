package settings

/**
 * The user's consent choices: a category's opt-in, a tool's opt-in and whether the consent modal
 * was answered. y7.ConsentSettingsRepository implements it under the first names below, the use cases call the
 * second ones.
 */
interface ConsentSettingsRepository {
    /** A tool's opt-in (false until stored). */
    fun isConsented(id: String): Boolean

    fun saveConsent(id: String, consented: Boolean)

    /** Whether a category is not opted in (true until stored). */
    fun isOptedOut(id: String): Boolean

    fun updateConsent(id: String, isConsented: Boolean)

    /** Whether the consent modal was answered (accept all or save). */
    fun hasStoredSettings(): Boolean

    fun saveConsentModalWasShown()

    fun clearAll()

    fun isToolOptedIn(id: String): Boolean = isConsented(id)

    fun setToolOptIn(id: String, optIn: Boolean) = saveConsent(id, optIn)

    fun isCategoryOptedIn(id: String): Boolean = !isOptedOut(id)

    fun setCategoryOptIn(id: String, optIn: Boolean) = updateConsent(id, optIn)

    fun hasConsent(): Boolean = hasStoredSettings()

    fun clear() = clearAll()
}
