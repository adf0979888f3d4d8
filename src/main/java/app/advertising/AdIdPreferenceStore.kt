/*
 * Stores an advertising id in the given SharedPreferences under one fixed key, as a deferred
 * Completable.
 */
package app.advertising

import android.content.SharedPreferences
import app.advertising3.AdvertisingIdLocalSource
import io.reactivex.rxjava3.core.Completable
class AdIdPreferenceStore(private val sharedPreferences: SharedPreferences) : AdvertisingIdLocalSource {

    override fun saveAdvertisementId(advertisingId: String): Completable {
        // Nothing is written until the Completable is subscribed; apply() updates the in-memory
        // preferences and writes to disk asynchronously.
        return Completable.fromAction { sharedPreferences.edit().putString(PREF_GOOGLE_ADVERTISEMENT_ID, advertisingId).apply() }
    }

    companion object {
        private const val PREF_GOOGLE_ADVERTISEMENT_ID = "pref_key_google_advertisement_id"
    }
}
