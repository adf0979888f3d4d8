/*
 * The storage side of the advertising id. Saving reports only completion or an error and gives no
 * value back to the caller.
 */
package app.advertising3

import io.reactivex.rxjava3.core.Completable

/** Where the advertising id is kept (AdIdPreferenceStore). */
interface AdvertisingIdLocalSource {

    fun saveAdvertisementId(advertisingId: String): Completable
}
