/*
 * Reports a category's stored opt-in flag, looked up by the category id only; its tools are not
 * consulted.
 */
package com.ellelia.feature.domain.usecase

import com.ellelia.common.domain.configuration.model.ConsentCategory
import settings.ConsentSettingsRepository

class IsConsentCategoryOptedInUseCase(
    private val consentSettingsRepository: ConsentSettingsRepository,
) {
    fun isOptedIn(param: ConsentCategory) = consentSettingsRepository.isCategoryOptedIn(param.id)
}
