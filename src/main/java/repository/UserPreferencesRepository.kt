/*
 * Keeps the switch as a single preferences boolean and nothing else.
 */
package repository

import android.content.SharedPreferences
import app.prefs.SharedPreferencesFeatureFlags
import io.reactivex.rxjava3.core.Completable

/**
 * The Prudsys switch kept in the app's preferences, under the settings screen's key for it (which
 * FlagSource reads back).
 */
class UserPreferencesRepository(private val preferences: SharedPreferences) : PrudsysRepository {

    /**
     * Deferred: nothing is written until subscription, and each subscription writes again. apply
     * updates memory at once and disk later.
     */
    override fun setPrudsysEnabled(enabled: Boolean): Completable = Completable.fromAction {
        preferences.edit().putBoolean(SharedPreferencesFeatureFlags.KEY_PRUDSYS, enabled).apply()
    }
}
