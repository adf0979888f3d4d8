package app.tracking.api

import app.data.DataRepository
import app.tracking.remote.TrackingRemote
import io.reactivex.rxjava3.core.Completable
import x6.ServiceAppTrackingRepository

/** The web tracking consent and the service-app event, sent to the tracking API under [hostUrl]. */
class WebTrackingRemoteImpl(
    private val webTrackingApi: DataRepository,
    private val hostUrl: String
) : TrackingRemote, ServiceAppTrackingRepository {

    override fun fetchTrackingStatus(enable: Boolean): Completable =
        webTrackingApi.trackingStatus(hostUrl + STATUS_PATH, enable)

    override fun trackServiceApp(): Completable =
        webTrackingApi.trackEvent(hostUrl + WebTrackingSourceImpl.EVENTS_PATH, "service_app")

    private companion object {
        const val STATUS_PATH = "app/tracking/web"
    }
}
