package app.tracking.source

import io.reactivex.rxjava3.core.Completable

/**
 * One tracking service that MergedTrackingRemote hands each call to (RemoteTrackingSourceImpl, the
 * shop server's tracking).
 */
interface ApiSource {
    fun trackShareProduct(): Completable

    fun setTrackingEnabled(enable: Boolean): Completable

    fun setPrudsysEnabled(enable: Boolean): Completable

    fun setNotificationEnabled(enable: Boolean): Completable
}
