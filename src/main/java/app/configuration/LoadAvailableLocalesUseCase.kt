/*
 * Returns the locales the repository lists as available; SelectAppLocaleUseCase picks its result
 * from this list.
 */
package app.configuration

import app.repository.AppConfigurationRepository
import java.util.Locale

class LoadAvailableLocalesUseCase(private val repository: AppConfigurationRepository) {

    fun execute(): List<Locale> = repository.getAvailableLocales()
}
