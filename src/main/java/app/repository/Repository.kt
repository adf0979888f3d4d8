package app.repository

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * The advertising id (AdvertisingIdRepository): Play services' id of the device, and the id that
 * the app stores for its user data URLs.
 */
interface Repository {

    /** Stores the advertising id: the real one with analytics consent, a new UUID without. */
    fun fetchAdId(): Completable

    /** The device's advertising id from Play services. */
    fun getRemoteAdvertisingId(): Single<AdvertisingIdClient.Info>
}
