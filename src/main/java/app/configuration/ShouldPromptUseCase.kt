/*
 * Prompts only when prompting is enabled and fewer than three update history entries fall within
 * the last seven days.
 */
package app.configuration

import app.repository.AppConfigurationRepository
import java.util.Date

class ShouldPromptUseCase(private val appConfigurationRepository: AppConfigurationRepository) {

    fun shouldPrompt(): Boolean = appConfigurationRepository.isPromptEnabled() && hasEnoughRecentEntries().not()

    private fun hasEnoughRecentEntries(): Boolean {
        // An entry exactly at the cutoff is not after it, so it does not count.
        val oldestUpdateDate = Date(Date().time - ONE_WEEK)

        return appConfigurationRepository.getUpdateHistory()
            .filter { it.after(oldestUpdateDate) }
            .size >= 3
    }

    private companion object {

        /**
         * The product is computed as an Int and fits: 604,800,000 ms.
         */
        const val ONE_WEEK: Long = 24 * 60 * 60 * 1000 * 7
    }
}
