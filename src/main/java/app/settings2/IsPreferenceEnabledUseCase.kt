package app.settings2

import app.tracking.source.FlagSource

/**
 * Use Case for IsPreferenceEnabled
 */
class IsPreferenceEnabledUseCase(private val userPreferencesRepository: FlagSource) {
    /**
     * Executes the current use case
     */
    fun execute() = userPreferencesRepository.isAnalyticsEnabled()
}
