/*
 * Stores one tool's choice and recomputes its category's flag from all of that category's tool
 * flags.
 */
package com.ellelia.feature.domain.usecase

import com.ellelia.common.domain.configuration.model.ConsentCategory
import com.ellelia.common.domain.configuration.model.ConsentTool
import settings.ConsentSettingsRepository

class OptInConsentToolStatusUseCase(
    private val getOptInForToolsUseCase: GetOptInForToolsUseCase,
    private val consentSettingsRepository: ConsentSettingsRepository,
) {
    data class Params(
        val category: ConsentCategory,
        val tool: ConsentTool,
        val value: Boolean,
    )

    operator fun invoke(param: Params) {
        consentSettingsRepository.setToolOptIn(param.tool.id, param.value)
        /**
         * True only when value is true and no tool of the category is stored as off; for example A
         * on, B off, value true gives false.
         */
        val newCategoryOptInStatus = getOptInForToolsUseCase(param = param.category.tools)
            .filter { !it.second } // Return items that are not opt-in
            .isEmpty() && param.value
        consentSettingsRepository.setCategoryOptIn(param.category.id, newCategoryOptInStatus)
    }
}
