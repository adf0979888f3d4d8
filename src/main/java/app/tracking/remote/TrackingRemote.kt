package app.tracking.remote

import io.reactivex.rxjava3.core.Completable

/** The web tracking consent on the shop's server (WebTrackingRemoteImpl). */
interface TrackingRemote {
    /** Sets the consent for the shop's web pages; completes once the server has answered its status. */
    fun fetchTrackingStatus(enable: Boolean): Completable
}
