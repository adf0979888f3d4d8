/*
 * Gives the domain layer one call that marks the consent modal as done, delegating entirely to the
 * repository.
 */
package com.ellelia.feature.domain.usecase

import settings.ConsentSettingsRepository

class SaveConsentModalWasShownUseCase(
    private val consentSettingsRepository: ConsentSettingsRepository,
) {
    /**
     * Records that the consent modal was answered; the choices stored before stay.
     */
    operator fun invoke() = consentSettingsRepository.saveConsentModalWasShown()
}
