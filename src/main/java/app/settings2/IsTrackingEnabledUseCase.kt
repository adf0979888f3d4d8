package app.settings2

import app.tracking.source.FlagSource

/**
 * Use Case for IsTrackingEnabled
 */
class IsTrackingEnabledUseCase(private val repository: FlagSource) {
    /**
     * Executes the current use case
     */
    fun execute() = repository.isPrudsysEnabled()
}
