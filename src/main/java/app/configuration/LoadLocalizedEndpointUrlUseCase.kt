/*
 * Does the same lookup as LoadEndpointUrlUseCase, but the endpoint is named by a plain string
 * instead of a LocalizedEndpointName.
 */
package app.configuration

import app.repository.AppConfigurationRepository

class LoadLocalizedEndpointUrlUseCase(
    private val loadUserSelectedLocaleUseCase: LoadUserSelectedLocaleUseCase,
    private val repository: AppConfigurationRepository
) {

    data class Params(val name: String)

    fun execute(param: Params): String {
        /**
         * A missing locale gives an empty string, so callers cannot tell it apart from an unknown
         * endpoint.
         */
        val userSelectedLocale = loadUserSelectedLocaleUseCase.execute() ?: return ""
        return repository.getLocalizedEndpoint(
            name = param.name,
            locale = userSelectedLocale
        )?.url.orEmpty()
    }
}
