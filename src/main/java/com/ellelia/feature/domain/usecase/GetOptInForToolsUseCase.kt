/*
 * Pairs each given tool, in order, with its stored opt-in flag looked up by id; an empty input
 * gives an empty list.
 */
package com.ellelia.feature.domain.usecase

import com.ellelia.common.domain.configuration.model.ConsentTool
import settings.ConsentSettingsRepository

class GetOptInForToolsUseCase(private val consentSettingsRepository: ConsentSettingsRepository) {
    operator fun invoke(param: List<ConsentTool>): List<Pair<ConsentTool, Boolean>> =
        param.map { it to consentSettingsRepository.isToolOptedIn(it.id) }
}
