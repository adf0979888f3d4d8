/*
 * Base for tracking work gated by a preference. The preference is read when execute is called, not
 * when the Completable is subscribed.
 */
package app.tracking2

import app.settings2.IsPreferenceEnabledUseCase
import io.reactivex.rxjava3.core.Completable
abstract class TrackingAwareUseCase(private val isTrackingEnabledUseCase: IsPreferenceEnabledUseCase) {
    // Completes immediately when tracking is disabled
    open fun execute(): Completable = if (isTrackingEnabledUseCase.execute()) buildCompletable() else Completable.complete()
    abstract fun buildCompletable(): Completable
}
