/*
 * Resets the stored last update time to zero, so UpdateAppConfigUseCase treats the next update as
 * due.
 */
package app.configuration

import app.repository.AppConfigurationRepository

class InvalidateAppConfigUseCase(private val appConfigurationRepo: AppConfigurationRepository) {

    fun invalidate() {
        appConfigurationRepo.setLastUpdateTime(0)
    }
}
