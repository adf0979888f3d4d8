/*
 * Splits the configuration into synchronous getters over stored values and Completable init steps
 * that fill them. A getter read before its init step completes sees only values stored earlier.
 * Endpoints are looked up by name and locale.
 */
package app.repository

import com.ellelia.common.domain.configuration.model.ConfigurationParameter
import com.ellelia.common.domain.configuration.model.ConfigurationParameterType
import com.ellelia.common.domain.configuration.model.ConsentInformation
import com.ellelia.common.domain.configuration.model.Feature
import com.ellelia.common.domain.configuration.model.LocalizedEndpoint
import com.ellelia.common.domain.configuration.model.LocalizedEndpointName
import io.reactivex.rxjava3.core.Completable
import java.util.Date
import java.util.Locale

/**
 * The app configuration: getters read what the last refresh stored, the init calls load it from the
 * shop's server and store it (ConfigurationRepositoryImpl).
 */
interface AppConfigurationRepository {
    fun getAvailableLocales(): List<Locale>
    fun getConsentInformations(): List<ConsentInformation>
    fun getFeatures(): List<Feature>
    fun setLastUpdateTime(time: Long)
    fun getLastUpdateTime(): Long
    fun addAppRatingShownDate(date: Date)
    fun getUpdateHistory(): List<Date>
    /**
     * The result is nullable, so callers need a fallback for a type that has no parameter.
     */
    fun getParameter(type: ConfigurationParameterType): ConfigurationParameter?
    fun saveUserSelectedLocale(locale: Locale)
    /**
     * There are two lookups for the same kind of endpoint, by enum name or by raw string, and both
     * may return null.
     */
    fun getLocalizedEndpoint(name: LocalizedEndpointName, locale: Locale): LocalizedEndpoint?
    fun getUserSelectedLocale(): Locale?
    fun getLocalizedEndpoint(name: String, locale: Locale): LocalizedEndpoint?
    fun getDefaultLocale(): Locale
    fun getEndpoints(): List<LocalizedEndpoint>
    fun isPromptEnabled(): Boolean
    /**
     * Each init step is its own Completable, so callers choose the order and the error handling.
     */
    fun initAvailableLocales(): Completable
    fun initVersion(): Completable
    fun initFeatures(): Completable
    fun initConsentInformation(): Completable
    fun initLocalizedEndpoints(): Completable
    fun initImageBaseUrl(): Completable
}
