package app.tracking.source

import io.reactivex.rxjava3.core.Completable

/**
 * One tracking service that MergedTrackingRemote hands each call to (RemoteTrackingSourceImpl, the
 * shop server's tracking). Also named app.tracking.remote.TrackingSource and
 * app.tracking.data.RemoteTrackingSource.
 */
interface ApiSource {
    fun trackShareProduct(): Completable

    fun setTrackingEnabled(enable: Boolean): Completable

    fun setPrudsysEnabled(enable: Boolean): Completable

    fun setNotificationEnabled(enable: Boolean): Completable
}
