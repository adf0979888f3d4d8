/*
 * Stores a category choice and then pushes the same value to each tool of that category in the
 * locale's configuration. Each tool update recomputes the category flag, so the category value
 * left stored is the one written by the last tool.
 */
package com.ellelia.feature.domain.usecase

import app.configuration.LoadConsentInformationUseCase
import settings.ConsentSettingsRepository
import java.util.Locale

class OptInConsentCategoryUseCase(
    private val loadConsentInformationForLocaleUseCase: LoadConsentInformationUseCase,
    private val consentSettingsRepository: ConsentSettingsRepository,
    private val optInConsentToolStatusUseCase: OptInConsentToolStatusUseCase,
    private val locale: Locale,
) {
    data class CategoryOptInParams(val categoryId: String, val value: Boolean)

    fun optInCategory(param: CategoryOptInParams) {
        consentSettingsRepository.setCategoryOptIn(param.categoryId, param.value)
        val consentInformationForLocale =
            loadConsentInformationForLocaleUseCase.findConsentInformation(locale)
        try {
            consentInformationForLocale
                ?.categories
                ?.first { it.id == param.categoryId }
                ?.let { category ->
                    category.tools?.forEach { tool ->
                        optInConsentToolStatusUseCase(
                            OptInConsentToolStatusUseCase.Params(
                                category = category,
                                tool = tool,
                                value = param.value
                            )
                        )
                    }
                }
        } catch (e: Exception) {}
    }
}
