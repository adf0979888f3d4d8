/*
 * Use case whose completable asks the repository to track the service app. The preference check is
 * handed unchanged to TrackingAwareUseCase.
 */
package app.tracking3

import app.settings2.IsPreferenceEnabledUseCase
import app.tracking2.TrackingAwareUseCase
import io.reactivex.rxjava3.core.Completable
import x6.ServiceAppTrackingRepository

class ServiceAppTrackingUseCase(
    private val serviceAppTrackingRepository: ServiceAppTrackingRepository,
    isTrackingEnabledUseCase: IsPreferenceEnabledUseCase,
) : TrackingAwareUseCase(isTrackingEnabledUseCase) {

    override fun buildCompletable(): Completable = serviceAppTrackingRepository.trackServiceApp()
}
