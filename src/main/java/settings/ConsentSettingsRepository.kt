/*
 * Declares reads and writes for consent choices, keyed by string id, plus clearAll.
 */
package settings

/**
 * The user's consent choices: a category's opt-in, a tool's opt-in and whether the consent modal
 * was answered (y7.ConsentSettingsRepository).
 */
interface ConsentSettingsRepository {
    /** A tool's opt-in (false until stored). */
    fun isToolOptedIn(id: String): Boolean

    fun setToolOptIn(id: String, consented: Boolean)

    /** Whether a category is not opted in (true until stored). */
    fun isOptedOut(id: String): Boolean

    fun setCategoryOptIn(id: String, isConsented: Boolean)

    /** Whether the consent modal was answered (accept all or save). */
    fun hasStoredSettings(): Boolean

    fun saveConsentModalWasShown()

    fun clearAll()

    /**
     * Defaults to the inverse of isOptedOut, so a category with nothing stored is not opted in.
     */
    fun isCategoryOptedIn(id: String): Boolean = !isOptedOut(id)
}
