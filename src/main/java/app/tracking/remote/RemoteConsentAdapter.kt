package app.tracking.remote

import app.consent.TrackingConsentSource
import wb.b_2

/**
 * Exposes the remote's tracking status call unchanged as a consent source.
 */
internal class RemoteConsentAdapter(private val remote: TrackingRemote) : TrackingConsentSource {

  override fun fetchTrackingStatus(enable: Boolean): b_2 =
    remote.fetchTrackingStatus(enable)
}
