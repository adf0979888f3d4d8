/*
 * Stores the given locale as the user's selection; SelectAppLocaleUseCase calls it with the locale
 * it picks.
 */
package app.configuration

import app.repository.AppConfigurationRepository
import java.util.Locale

class SaveUserSelectedLocaleUseCase(private val repository: AppConfigurationRepository) {

    data class Params(val locale: Locale)

    fun execute(param: Params) {
        repository.saveUserSelectedLocale(param.locale)
    }
}
