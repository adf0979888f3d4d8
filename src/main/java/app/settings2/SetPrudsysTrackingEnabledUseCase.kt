/*
 * Stores the Prudsys setting in PrudsysRepository, then reports it through
 * SetPrudsysTrackingUseCase; andThen subscribes to the report only after the store completes, so a
 * failed store skips it.
 */
package app.settings2

import io.reactivex.rxjava3.core.Completable
import repository.PrudsysRepository

/**
 * Use Case for SetPrudsysTrackingEnabled
 */
class SetPrudsysTrackingEnabledUseCase(
    private val prudsysRepository: PrudsysRepository,
    private val trackPrudsysEnabledUseCase: SetPrudsysTrackingUseCase
) {

    fun setEnabled(param: Boolean): Completable {
        return prudsysRepository.setPrudsysEnabled(param)
            .andThen(trackPrudsysEnabledUseCase.execute(param))
    }
}
