/*
 * Finds the consent information whose language matches the locale's language, ignoring the
 * country, or null when none matches.
 */
package app.configuration

import app.repository.AppConfigurationRepository
import com.ellelia.common.domain.configuration.model.ConsentInformation
import java.util.Locale

class LoadConsentInformationUseCase(private val repository: AppConfigurationRepository) {

    /**
     * Example: the locale de_AT matches consent information for de_DE. The first match wins.
     */
    fun findConsentInformation(param: Locale): ConsentInformation? =
        repository.getConsentInformations().find { it.language.language == param.language }
}
