/*
 * Passes the current time to addAppRatingShownDate on each call to execute.
 */
package app.configuration

import app.repository.AppConfigurationRepository
import java.util.Date

class MarkAppConfigUpdatedUseCase(private val appConfigurationRepository: AppConfigurationRepository) {

    fun execute() {
        appConfigurationRepository.addAppRatingShownDate(Date())
    }
}
