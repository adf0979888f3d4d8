/*
 * Looks up a feature flag by name among the repository's features; a feature that is not listed
 * counts as disabled.
 */
package app.configuration

import app.repository.AppConfigurationRepository
import com.ellelia.common.domain.configuration.model.FeatureName

class IsFeatureEnabledUseCase(private val appConfigurationRepository: AppConfigurationRepository) {

    /**
     * The first feature with a matching name decides the result, so any later duplicates are
     * ignored.
     */
    fun isFeatureEnabled(param: FeatureName): Boolean =
        appConfigurationRepository.getFeatures().find { it.name == param }?.enabled ?: false
}
