package app.settings

/**
 * The settings screen (SettingsFragment): its preferences, their texts, and the screens that its
 * rows open.
 */
interface SettingsView {
    /** Adds the app's preferences (app_prefs). */
    fun showAppPrefs()

    /** Adds the GDPR preferences (gdpr_prefs): crash reports, notifications, privacy, analytics, Prudsys. */
    fun showGdprPrefs()

    /** Adds an empty category, the divider around the preferences. */
    fun showEmptyPrefs()

    /** A null title shows the fallback title. */
    fun setPreferenceTitle(prefKey: String, title: String?)

    fun setPreferenceSummary(prefKey: String, summary: String)

    /** A click on the preference opens the URL [action]. */
    fun setPreferenceAction(prefKey: String, action: String)

    /** The app's page of the system settings. */
    fun openAppSettings()

    /** The app's notification settings of the system. */
    fun openNotificationSettings()
}
