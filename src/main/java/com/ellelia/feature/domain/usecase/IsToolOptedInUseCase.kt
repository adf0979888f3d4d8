/*
 * Decides whether a tool, chosen by enum key, may run. With the CONSENT feature off every tool
 * counts as opted in; otherwise the tool must appear in the locale's consent configuration and its
 * stored flag must be set.
 */
package com.ellelia.feature.domain.usecase

import app.configuration.LoadConsentInformationUseCase
import app.features.FeatureAvailability
import app.features.FeatureFlag
import settings.ConsentSettingsRepository
import java.util.Locale

class IsToolOptedInUseCase(
    private val loadConsentInformationForLocaleUseCase: LoadConsentInformationUseCase,
    private val locale: Locale,
    private val consentSettingsRepository: ConsentSettingsRepository,
    private val featureAvailability: FeatureAvailability
) {

    enum class ConsentToolKey(val key: String) {
        ANALYTICS("goa"), PRUDSYS("prd"), AIRSHIP("ura"), FIREBASE_MESSAGING("fcm")
    }

    fun isToolOptedIn(param: ConsentToolKey) : Boolean {
        if (!featureAvailability.isFeatureEnabled(FeatureFlag.CONSENT))
            return true
        val consentInformation = loadConsentInformationForLocaleUseCase.findConsentInformation(locale)
        val categories = consentInformation?.categories
        // Each listing of the key across categories ANDs in the same stored flag.
        var isToolOptIn = true
        var found = false
        if (consentInformation != null && categories != null)
        categories.forEach { category ->
            category.tools.forEach { tool ->
                if (tool.id == param.key){
                    found = true
                    isToolOptIn = isToolOptIn && consentSettingsRepository.isToolOptedIn(param.key)
                }
            }

        }

        // Missing configuration or an unlisted key leaves found false, so the result is false.
        return found && isToolOptIn

    }
}
