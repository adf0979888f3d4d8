/*
 * Reads each switch straight from the preferences on every call, with false as the default. A
 * change made on the settings screen therefore shows on the next call, since nothing is cached
 * here.
 */
package app.prefs

import android.content.SharedPreferences
import app.flags.FeatureFlags

/**
 * The settings screen's switches from the app's preferences, where the screen stores them under
 * their preference keys (gdpr_prefs); a switch never set reads as off, as the screen shows it.
 */
class SharedPreferencesFeatureFlags(private val preferences: SharedPreferences) : FeatureFlags {

    /** The notifications switch. */
    override fun isNotificationsEnabled(): Boolean = preferences.getBoolean(KEY_NOTIFICATIONS, false)

    /** The analytics (web tracking) switch. */
    override fun isAnalyticsEnabled(): Boolean = preferences.getBoolean(KEY_ANALYTICS, false)

    /** The crash-reports switch. */
    override fun isCrashReportsEnabled(): Boolean = preferences.getBoolean(KEY_CRASH_REPORTS, false)

    /** The Prudsys (recommendations) switch. */
    override fun isPrudsysEnabled(): Boolean = preferences.getBoolean(KEY_PRUDSYS, false)

    /**
     * These strings must equal the keys in the preference screen; if one drifts, its switch reads
     * the default, off.
     */
    companion object {
        const val KEY_NOTIFICATIONS = "pref_key_notifications_switch"
        const val KEY_ANALYTICS = "pref_key_analytics_switch"
        const val KEY_CRASH_REPORTS = "pref_key_crashreports_switch"
        const val KEY_PRUDSYS = "pref_key_prudsys_switch"
    }
}
