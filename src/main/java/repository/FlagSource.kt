package repository

/**
 * The user's own settings, as the settings screen keeps them.
 */
interface FlagSource {
    /** The notifications switch; null while the user has never set it. */
    fun isNotificationsEnabled(): Boolean?
}
