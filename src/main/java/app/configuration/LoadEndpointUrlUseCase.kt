/*
 * Resolves the URL of a named localized endpoint for the locale the user selected.
 */
package app.configuration

import app.repository.AppConfigurationRepository
import com.ellelia.common.domain.configuration.model.LocalizedEndpointName

class LoadEndpointUrlUseCase(private val loadUserSelectedLocaleUseCase: LoadUserSelectedLocaleUseCase,
                             private val repository: AppConfigurationRepository) {

    data class Params(val name: LocalizedEndpointName)

    fun execute(param: Params): String {
        /**
         * With no selected locale no lookup is made and the result is an empty string, the same as
         * when the repository has no endpoint.
         */
        val userSelectedLocale = loadUserSelectedLocaleUseCase.execute() ?: return ""
        return repository.getLocalizedEndpoint(
            name = param.name,
            locale = userSelectedLocale
        )?.url.orEmpty()
    }
}
