package app.tracking.source

/**
 * The settings screen's switches as the app reads them back from the preferences where the screen
 * stores them (FlagSourceDelegate over app.prefs.SharedPreferencesFeatureFlags).
 */
interface FlagSource {
    /** The notifications switch. */
    fun isNotificationsEnabled(): Boolean

    /** The analytics (web tracking) switch. */
    fun isAnalyticsEnabled(): Boolean

    /** The crash-reports switch. */
    fun isCrashReportsEnabled(): Boolean

    /** The Prudsys (recommendations) switch. */
    fun isPrudsysEnabled(): Boolean
}
