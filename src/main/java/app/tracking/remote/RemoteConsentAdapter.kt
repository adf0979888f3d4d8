/*
 * Adapts a TrackingRemote to TrackingConsentSource, passing the web-tracking flag to
 * fetchTrackingStatus and returning its Completable.
 */
package app.tracking.remote

import app.tracking.source.TrackingConsentSource
import io.reactivex.rxjava3.core.Completable
internal class RemoteConsentAdapter(private val remote: TrackingRemote) : TrackingConsentSource {

  override fun setWebTrackingEnabled(enable: Boolean): Completable =
    remote.fetchTrackingStatus(enable)
}
