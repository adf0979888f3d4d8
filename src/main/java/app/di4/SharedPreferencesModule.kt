/*
 * Hands out the default preferences of the given context, and Android returns the same instance
 * for the same file on every call.
 */
package app.di4

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/** The app's preferences: the default file, which the settings screen writes too. */
class SharedPreferencesModule {
    fun provideSharedPreferences(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)
}
