/*
 * Serves app configuration reads from a local store and fills that store from a remote source.
 * Getters and setters forward directly to localSource, while each init method loads one value from
 * remoteSource and writes it into localSource inside a Completable. Nothing is written until the
 * returned Completable is subscribed and the remote load emits. Locales, features, endpoints and
 * the image base URL are skipped when the loaded value is null, empty or blank, so the previously
 * stored value stays. Version and consent information are stored as they arrive.
 */
package app.configuration.data

import app.repository.AppConfigurationRepository
import com.ellelia.common.domain.configuration.model.ConfigurationParameter
import com.ellelia.common.domain.configuration.model.ConfigurationParameterType
import com.ellelia.common.domain.configuration.model.LocalizedEndpoint
import com.ellelia.common.domain.configuration.model.LocalizedEndpointName
import io.reactivex.rxjava3.core.Completable
import java.util.Date
import java.util.Locale

/**
 * remoteSource is only asked to load values and localSource is the only place they are kept, so
 * every getter returns whatever the last successful init or setter wrote.
 */
class ConfigurationRepositoryImpl constructor(
    private val localSource: ConfigStore,
    private val remoteSource: ConfigurationRepository
) : AppConfigurationRepository {

    override fun getAvailableLocales() = localSource.availableLocales

    override fun getConsentInformations() = localSource.consentInformation

    override fun getFeatures() = localSource.features

    override fun setLastUpdateTime(time: Long) {
        localSource.lastUpdatedAppConfig = time
    }

    override fun getLastUpdateTime() = localSource.lastUpdatedAppConfig

    override fun addAppRatingShownDate(date: Date) {
        localSource.addAppRatingShownDate(date)
    }

    override fun getUpdateHistory() = localSource.appRatingShownDates

    override fun getParameter(type: ConfigurationParameterType) = localSource.getConfigurationParameter(type)

    override fun saveUserSelectedLocale(locale: Locale) {
        localSource.userLocale = locale
    }

    /**
     * Looks the endpoint up by its typed name; the String overload below uses a separate lookup by
     * raw name, and both may return null.
     */
    override fun getLocalizedEndpoint(
        name: LocalizedEndpointName,
        locale: Locale
    ): LocalizedEndpoint? = localSource.getLocalizedEndpoint(name, locale)

    override fun getUserSelectedLocale() = localSource.userLocale

    override fun getLocalizedEndpoint(name: String, locale: Locale) =
        localSource.getLocalizedEndpointByName(name, locale)

    override fun getDefaultLocale() = localSource.defaultLocale

    override fun getEndpoints() = localSource.localizedEndpoints

    /**
     * The decision to show the rating prompt is made entirely by the local store.
     */
    override fun isPromptEnabled() = localSource.shouldShowRateApp()

    override fun initAvailableLocales(): Completable {
        return remoteSource.loadAvailableLocales()
            .flatMapCompletable { locales ->
                if (!locales.isNullOrEmpty()) {
                    // The assignment runs only when this inner Completable is subscribed after the
                    // load emits, and an exception thrown by the setter becomes the chain's error.
                    Completable.fromAction { localSource.availableLocales = locales }
                } else Completable.complete()
            }
    }

    override fun initVersion(): Completable {
        // No emptiness check here: whatever version is emitted replaces the stored one.
        return remoteSource.loadVersion()
            .flatMapCompletable { version ->
                Completable.fromAction { localSource.appVersion = version }
            }
    }

    override fun initFeatures(): Completable {
        return remoteSource.loadFeatures()
            .flatMapCompletable { features ->
                if (!features.isNullOrEmpty()) {
                    Completable.fromAction { localSource.features = features }
                } else Completable.complete()
            }
    }

    override fun initConsentInformation(): Completable {
        // Stored unconditionally, unlike locales and features.
        return remoteSource.loadConsentInformation()
            .flatMapCompletable { information ->
                Completable.fromAction { localSource.consentInformation = information }
            }
    }

    override fun initLocalizedEndpoints(): Completable {
        return remoteSource.loadLocalizedEndpoints()
            .flatMapCompletable { endpoints ->
                if (!endpoints.isNullOrEmpty()) {
                    Completable.fromAction { localSource.localizedEndpoints = endpoints }
                } else Completable.complete()
            }
    }

    override fun initImageBaseUrl(): Completable {
        return remoteSource.loadPixelboxxUrl()
            .flatMapCompletable { baseUrl ->
                if (baseUrl.isNotBlank()) {
                    Completable.fromAction {
                        // Saved as the IMAGE_BASE_URL parameter, so getParameter(IMAGE_BASE_URL)
                        // returns it afterwards.
                        localSource.setConfigurationParameter(
                            ConfigurationParameter(
                                type = ConfigurationParameterType.IMAGE_BASE_URL,
                                value = baseUrl
                            )
                        )
                    }
                } else Completable.complete()
            }
    }
}
