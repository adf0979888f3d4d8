/*
 * Saves the web-tracking consent in TrackingConsentSource, then reports it through
 * SetWebTrackingUseCase; andThen starts the report only after saving completes, and a save error
 * skips it.
 */
package app.settings2

import io.reactivex.rxjava3.core.Completable
import app.tracking.source.TrackingConsentSource

/**
 * Use Case for SetWebTrackingEnabled
 */
class SetWebTrackingEnabledUseCase(
    private val repository: TrackingConsentSource,
    private val trackWebTrackingEnabledUseCase: SetWebTrackingUseCase
) {

    fun setEnabled(param: Boolean): Completable =
        repository.setWebTrackingEnabled(param)
            .andThen(trackWebTrackingEnabledUseCase.execute(param))
}
