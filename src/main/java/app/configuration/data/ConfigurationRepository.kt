/*
 * The server side of the app configuration. Each load returns a Single that emits its part once or
 * fails, and the caller chooses when to refresh and where to store the result.
 * RemoteConfigurationRepository implements it over ConfigurationApi.
 */
package app.configuration.data

import com.ellelia.common.domain.configuration.model.AppVersion
import com.ellelia.common.domain.configuration.model.ConsentInformation
import com.ellelia.common.domain.configuration.model.Feature
import com.ellelia.common.domain.configuration.model.LocalizedEndpoint
import io.reactivex.rxjava3.core.Single
import java.util.Locale

/**
 * The app configuration as the shop's server gives it (RemoteConfigurationRepository).
 */
interface ConfigurationRepository {
    fun loadConsentInformation(): Single<List<ConsentInformation>>
    fun loadAvailableLocales(): Single<List<Locale>>
    fun loadFeatures(): Single<List<Feature>>
    fun loadVersion(): Single<AppVersion>
    fun loadPixelboxxUrl(): Single<String>
    fun loadLocalizedEndpoints(): Single<List<LocalizedEndpoint>>
}
