/*
 * Declares one argument-free call reported as an RxJava Completable.
 */
package x6

import io.reactivex.rxjava3.core.Completable

/** Records on the shop's server that the app is in use (WebTrackingRemoteImpl). */
interface ServiceAppTrackingRepository {
    fun trackServiceApp(): Completable
}
