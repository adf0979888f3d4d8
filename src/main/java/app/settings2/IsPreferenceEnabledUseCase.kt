package app.settings2

import repository.FlagSource

/**
 * Use Case for IsPreferenceEnabled
 */
class IsPreferenceEnabledUseCase(private val userPreferencesRepository: FlagSource) {
    /**
     * Executes the current use case
     */
    fun execute() = userPreferencesRepository.isPreferenceEnabled()
}
