package repository

import android.content.SharedPreferences

/**
 * The user's settings from the app's preferences, where the settings screen's switches store them.
 */
class UserPreferencesRepository(private val preferences: SharedPreferences) : FlagSource {

    override fun isNotificationsEnabled(): Boolean? =
        if (preferences.contains(KEY_NOTIFICATIONS)) preferences.getBoolean(KEY_NOTIFICATIONS, false) else null

    private companion object {
        const val KEY_NOTIFICATIONS = "pref_key_notifications_switch"
    }
}
