/*
 * Passes the Prudsys choice straight to TrackingRemoteGateway.setPrudsysEnabled and returns that
 * Completable unchanged.
 */
package app.settings2

import io.reactivex.rxjava3.core.Completable
import tracking.TrackingRemoteGateway

/**
 * Use Case for SetPrudsysTracking
 */
class SetPrudsysTrackingUseCase(private val repository: TrackingRemoteGateway) {

    fun execute(isEnabled: Boolean): Completable =
        repository.setPrudsysEnabled(isEnabled)
}
