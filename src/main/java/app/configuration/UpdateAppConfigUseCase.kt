/*
 * Refreshes the app configuration once at least fifteen minutes have passed since the last
 * recorded update. execute first initializes features, consent information, locales, the image
 * base URL and localized endpoints in parallel. Once those finish, it builds navigation and
 * translation requests from the available locales and runs both together. The update time is
 * recorded only after all of this succeeds, and any error is swallowed, so the returned
 * Completable never signals an error.
 */
package app.configuration

import app.localization.CatalogFactory
import app.repository.AppConfigurationRepository
import app.translation3.TranslationSource
import com.ellelia.common.domain.configuration.model.LocalizedEndpointName
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
class UpdateAppConfigUseCase(private val appConfigurationRepo: AppConfigurationRepository,
                             private val navigationRepo: CatalogFactory,
                             private val translationRepo: TranslationSource) {

    private fun deferLocalizedEndpointsUpdate(): Completable =
        Completable.defer {
            fetchLocalizedEndpoints()
        }

    private fun fetchLocalizedEndpoints(): CompletableSource {
        val availableLocales = appConfigurationRepo.getAvailableLocales()
        println("available locales: $availableLocales")

        // Locales without an endpoint are dropped by mapNotNull, so the request list can be
        // shorter than the locale list.
        val navigationRequests = availableLocales
            .mapNotNull {
                appConfigurationRepo.getLocalizedEndpoint(LocalizedEndpointName.APP_NAVIGATION, it)
            }

        val translationRequests = availableLocales
            .mapNotNull {
                appConfigurationRepo.getLocalizedEndpoint(LocalizedEndpointName.APP_TRANSLATION, it)
            }

        return Completable.mergeArray(
            navigationRepo.createForItems(navigationRequests),
            translationRepo.translateAll(translationRequests)
        )
            .doOnComplete(::recordUpdateTime)
    }

    private fun recordUpdateTime() {
        appConfigurationRepo.setLastUpdateTime(System.currentTimeMillis())
    }

    // The configuration is refreshed at most once every fifteen minutes.
    private fun isUpdateDue(): Boolean =
        appConfigurationRepo.getLastUpdateTime().let { lastUpdateTime ->
            System.currentTimeMillis() - FIFTEEN_MINUTES > lastUpdateTime
        }

    /**
     * Example: if the last update was at 1,000,000 ms, an update is due once the current time
     * exceeds 1,900,000 ms. A last update time of 0, as set by InvalidateAppConfigUseCase, makes
     * an update due at once.
     */
    fun execute(): Completable {
        if (!isUpdateDue()) {
            println("not updating app config!")
            return Completable.complete()
        }

        println("updating app config ...")

        // mergeArray runs the init calls concurrently and fails as soon as one of them fails,
        // which skips the endpoint update.
        return Completable.mergeArray(
            appConfigurationRepo.initFeatures(),
            appConfigurationRepo.initConsentInformation(),
            appConfigurationRepo.initAvailableLocales(),
            appConfigurationRepo.initImageBaseUrl(),
            appConfigurationRepo.initLocalizedEndpoints()
        )
            .andThen(deferLocalizedEndpointsUpdate())
            .onErrorComplete()
    }

    companion object {

        /**
         * Fifteen minutes is 900,000 ms.
         */
        private const val FIFTEEN_MINUTES = 15 * 60 * 1000L
    }
}
