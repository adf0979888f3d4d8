package tracking

import app.settings2.IsPreferenceEnabledUseCase
import app.tracking2.TrackingAwareUseCase
import gateway.TrackingRemoteGateway
import io.reactivex.rxjava3.core.Completable as b_2
class TrackingStatus(
        private val repository: TrackingRemoteGateway,
        isTrackingEnabledUseCase: IsPreferenceEnabledUseCase
) :
    TrackingAwareUseCase(isTrackingEnabledUseCase) {

    override fun buildCompletable(): b_2 {
        return repository.sendTracking()
    }

}
