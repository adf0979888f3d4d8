package app.settings2

import repository.FlagSource

/**
 * Use Case for IsTrackingEnabled
 */
class IsTrackingEnabledUseCase(private val repository: FlagSource) {
    /**
     * Executes the current use case
     */
    fun execute() = repository.isTrackingEnabled()
}
