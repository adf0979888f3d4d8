/*
 * Only the consent information is initialized here, returned as the repository's Completable.
 */
package app.configuration

import app.repository.AppConfigurationRepository
import io.reactivex.rxjava3.core.Completable
class LoadAppConfigUseCase(private val repository: AppConfigurationRepository) {

    fun execute(): Completable = repository.initConsentInformation()
}
