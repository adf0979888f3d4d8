/*
 * Reads the image base URL configuration parameter, returning an empty string when the parameter
 * or its value is null.
 */
package app.configuration

import app.repository.AppConfigurationRepository
import com.ellelia.common.domain.configuration.model.ConfigurationParameterType

class LoadImageBaseUrlUseCase(private val repository: AppConfigurationRepository) {

    fun getImageBaseUrl(): String {
        return repository.getParameter(ConfigurationParameterType.IMAGE_BASE_URL)?.value.orEmpty()
    }
}
