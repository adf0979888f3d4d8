package app.tracking.remote

import app.tracking.source.ApiSource
import tracking.TrackingRemoteGateway
import io.reactivex.rxjava3.core.Completable
/**
 * Each call goes to every source in the set, and the per-source results are combined with Completable.merge.
 * An empty set passes an empty list.
 */
internal class MergedTrackingRemote(
  private val trackingRemoteSources: Set<ApiSource>
) : TrackingRemoteGateway {

  override fun trackShareProducts(): Completable =
    trackingRemoteSources.map(ApiSource::trackShareProduct).run(Completable::merge)

  override fun setTrackingEnabled(enable: Boolean): Completable =
    trackingRemoteSources.map { it.setTrackingEnabled(enable) }.run(Completable::merge)

  override fun setPrudsysEnabled(enable: Boolean): Completable =
    trackingRemoteSources.map { it.setPrudsysEnabled(enable) }.run(Completable::merge)

  override fun setNotificationsEnabled(enable: Boolean): Completable =
    trackingRemoteSources.map { it.setNotificationEnabled(enable) }.run(Completable::merge)
}
