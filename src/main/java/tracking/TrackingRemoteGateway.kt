package tracking

import io.reactivex.rxjava3.core.Completable

/**
 * The tracking calls of the app, sent to every tracking service (MergedTrackingRemote). Its callers
 * name the calls otherwise; those names are the default methods.
 */
interface TrackingRemoteGateway {
    fun trackShareProducts(): Completable

    /** The analytics (web tracking) switch. */
    fun setTrackingEnabled(enable: Boolean): Completable

    fun setPrudsysEnabled(enable: Boolean): Completable

    fun setNotificationsEnabled(enable: Boolean): Completable

    fun sendTracking(): Completable = trackShareProducts()

    fun setWebTracking(enable: Boolean): Completable = setTrackingEnabled(enable)

    fun setPrudsysTracking(enable: Boolean): Completable = setPrudsysEnabled(enable)

    fun setNotificationsTracking(enable: Boolean): Completable = setNotificationsEnabled(enable)
}
