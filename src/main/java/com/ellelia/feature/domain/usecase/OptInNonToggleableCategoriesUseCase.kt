/*
 * Opts in every category the locale's configuration marks as not toggleable, setting each such
 * category and its tools to true through OptInConsentCategoryUseCase.
 */
package com.ellelia.feature.domain.usecase

import app.configuration.LoadConsentInformationUseCase
import java.util.Locale

class OptInNonToggleableCategoriesUseCase(
    private val optInConsentCategoryUseCase: OptInConsentCategoryUseCase,
    private val loadConsentInformationForLocaleUseCase: LoadConsentInformationUseCase,
    private val locale: Locale
) {
    fun optInNonToggleableCategories() {
        // Without consent information for the locale nothing is written; toggleable categories are
        // left untouched.
        loadConsentInformationForLocaleUseCase.findConsentInformation(locale)
            ?.categories
            ?.filterNot { it.toggleable }
            ?.forEach {
                optInConsentCategoryUseCase.optInCategory(
                    OptInConsentCategoryUseCase.CategoryOptInParams(
                        categoryId = it.id,
                        value = true
                    )
                )
            }
    }
}
