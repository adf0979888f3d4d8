/*
 * Reads one boolean from the given preferences. An absent key reads as false, so reporting stays
 * off until the switch has written true.
 */
package app.crashreporting.domain

import android.content.SharedPreferences

/**
 * Whether the user allowed crash reports: the settings screen's crash-report switch, off until it
 * is switched on.
 */
class IsCrashReportingEnabledUseCase(private val preferences: SharedPreferences) {

    fun execute(): Boolean = preferences.getBoolean(KEY, false)

    companion object {
        // Must equal the key the settings screen's switch writes, or the use case always reads
        // false.
        const val KEY = "pref_key_crashreports_switch"
    }
}
