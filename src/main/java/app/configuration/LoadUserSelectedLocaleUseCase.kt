/*
 * Returns the user's saved locale, or null, in which case the endpoint lookups return an empty
 * string and SelectAppLocaleUseCase falls back.
 */
package app.configuration

import app.repository.AppConfigurationRepository
import java.util.Locale

class LoadUserSelectedLocaleUseCase(private val repository: AppConfigurationRepository) {

    fun execute(): Locale? = repository.getUserSelectedLocale()
}
