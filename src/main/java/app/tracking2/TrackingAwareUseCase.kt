package app.tracking2

import app.settings2.IsPreferenceEnabledUseCase
import io.reactivex.rxjava3.core.Completable as b_2
abstract class TrackingAwareUseCase(private val isTrackingEnabledUseCase: IsPreferenceEnabledUseCase) {
    // Completes immediately when tracking is disabled
    open fun execute(): b_2 = if (isTrackingEnabledUseCase.execute()) buildCompletable() else b_2.complete()
    abstract fun buildCompletable(): b_2
}
