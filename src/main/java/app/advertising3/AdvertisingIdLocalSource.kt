package app.advertising3

import io.reactivex.rxjava3.core.Completable

/** Where the advertising id is kept (AdIdPreferenceStore); saveId is its callers' name. */
interface AdvertisingIdLocalSource {

    fun saveAdvertisementId(advertisingId: String): Completable

    /** Play services gives the id as nullable: without one this throws, and the caller's Rx chain errs. */
    fun saveId(id: String?): Completable = saveAdvertisementId(id!!)
}
