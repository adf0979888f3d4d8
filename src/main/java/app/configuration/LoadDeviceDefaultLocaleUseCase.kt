/*
 * Returns the device default locale that SelectAppLocaleUseCase uses as a fallback.
 */
package app.configuration

import app.repository.AppConfigurationRepository
import java.util.Locale

class LoadDeviceDefaultLocaleUseCase(private val repository: AppConfigurationRepository) {

    fun execute(): Locale = repository.getDefaultLocale()
}
