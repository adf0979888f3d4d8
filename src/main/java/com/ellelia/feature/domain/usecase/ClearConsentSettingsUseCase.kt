/*
 * Wipes every stored consent choice by delegating to the settings repository's clearAll.
 */
package com.ellelia.feature.domain.usecase

import settings.ConsentSettingsRepository

class ClearConsentSettingsUseCase(
    private val consentSettingsRepository: ConsentSettingsRepository,
) {
    operator fun invoke() = consentSettingsRepository.clearAll()
}
