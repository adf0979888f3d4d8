/*
 * Yields the Play services advertising id info once or fails. The info carries both the id and the
 * user's limit-ad-tracking choice, and AdvertisingIdRepository reads it when it needs a fresh id.
 */
package app.advertising3

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import io.reactivex.rxjava3.core.Single

/**
 * The device's advertising id from Play services (app.advertising2.AdvertisingIdProvider);
 * AdvertisingIdRepository asks it as its remote source.
 */
interface AdvertisingIdSource {

    fun getAdvertisingId(): Single<AdvertisingIdClient.Info>
}
