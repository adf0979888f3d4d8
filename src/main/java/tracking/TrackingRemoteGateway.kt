/*
 * Groups the app's tracking calls and on/off switches as RxJava Completables, so callers can chain
 * and await each one.
 */
package tracking

import io.reactivex.rxjava3.core.Completable

/**
 * The tracking calls of the app, sent to every tracking service (MergedTrackingRemote).
 */
interface TrackingRemoteGateway {
    fun trackShareProducts(): Completable

    /** The analytics (web tracking) switch. */
    fun setTrackingEnabled(enable: Boolean): Completable

    fun setPrudsysEnabled(enable: Boolean): Completable

    fun setNotificationsEnabled(enable: Boolean): Completable
}
