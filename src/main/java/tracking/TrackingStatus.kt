/*
 * A tracking use case whose work is the gateway's product-share report. The preference use case is
 * only handed to TrackingAwareUseCase.
 */
package tracking

import app.settings2.IsPreferenceEnabledUseCase
import app.tracking2.TrackingAwareUseCase
import io.reactivex.rxjava3.core.Completable
class TrackingStatus(
        private val repository: TrackingRemoteGateway,
        isTrackingEnabledUseCase: IsPreferenceEnabledUseCase
) :
    TrackingAwareUseCase(isTrackingEnabledUseCase) {

    override fun buildCompletable(): Completable {
        return repository.trackShareProducts()
    }

}
