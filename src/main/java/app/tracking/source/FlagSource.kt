package app.tracking.source

/**
 * The settings screen's switches as the app reads them back from the preferences where the screen
 * stores them (FlagSourceDelegate over app.prefs.SharedPreferencesFeatureFlags). The same type is
 * named FlagSource in repository and app.flagsource. The delegate gives the
 * switches as numbered flags; the names its callers use are the default methods.
 */
interface FlagSource {
    /** The notifications switch. */
    fun isFlagOne(): Boolean

    /** The analytics (web tracking) switch. */
    fun isFlagTwo(): Boolean

    /** The crash-reports switch. */
    fun isFlagThree(): Boolean

    /** The Prudsys (recommendations) switch. */
    fun isFlagFour(): Boolean

    fun isNotificationsEnabled(): Boolean = isFlagOne()

    fun isPreferenceEnabled(): Boolean = isFlagTwo()

    fun isTrackingEnabled(): Boolean = isFlagFour()
}
