package app.tracking.remote

import app.tracking.TrackingRemoteGateway
import io.reactivex.rxjava3.core.Completable as b_2
/**
 * Each call goes to every source in the set, and the per-source results are combined with b_2.r.
 * An empty set passes an empty list.
 */
internal class MergedTrackingRemote(
  private val trackingRemoteSources: Set<TrackingSource>
) : TrackingRemoteGateway {

  override fun trackShareProducts(): b_2 =
    trackingRemoteSources.map(TrackingSource::trackShareProduct).run(b_2::merge)

  override fun setTrackingEnabled(enable: Boolean): b_2 =
    trackingRemoteSources.map { it.setTrackingEnabled(enable) }.run(b_2::merge)

  override fun setPrudsysEnabled(enable: Boolean): b_2 =
    trackingRemoteSources.map { it.setPrudsysEnabled(enable) }.run(b_2::merge)

  override fun setNotificationsEnabled(enable: Boolean): b_2 =
    trackingRemoteSources.map { it.setNotificationEnabled(enable) }.run(b_2::merge)
}
