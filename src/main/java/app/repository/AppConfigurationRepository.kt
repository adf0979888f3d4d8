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
 * shop's server and store it. ConfigurationRepositoryImpl implements the members; the use cases call
 * some of them under other names, given here as aliases.
 */
interface AppConfigurationRepository {
    fun getAvailableLocales(): List<Locale>
    fun getInformation(): List<ConsentInformation>
    fun getFeatures(): List<Feature>
    fun setLastModified(lastModified: Long)
    fun getLastModified(): Long
    fun setFetchDate(date: Date)
    fun getUpdateHistory(): List<Date>
    fun getParameter(type: ConfigurationParameterType): ConfigurationParameter?
    fun setLocale(locale: Locale)
    fun getLocalizedEndpoint(name: LocalizedEndpointName, locale: Locale): LocalizedEndpoint?
    fun getCurrentLocale(): Locale?
    fun getLocalizedEndpoint(name: String, locale: Locale): LocalizedEndpoint?
    fun getDefaultLocale(): Locale
    fun getEndpoints(): List<LocalizedEndpoint>
    fun isReady(): Boolean
    fun initAvailableLocales(): Completable
    fun initVersion(): Completable
    fun initFeatures(): Completable
    fun initConsentInformation(): Completable
    fun initLocalizedEndpoints(): Completable
    fun initImageBaseUrl(): Completable

    fun getLastUpdateTime(): Long = getLastModified()
    fun setLastUpdateTime(time: Long) = setLastModified(time)
    fun getConsentInformations(): List<ConsentInformation> = getInformation()
    fun getDeviceDefaultLocale(): Locale = getDefaultLocale()
    fun getUserSelectedLocale(): Locale? = getCurrentLocale()
    fun saveUserSelectedLocale(locale: Locale) = setLocale(locale)
    fun findEndpoint(name: LocalizedEndpointName, locale: Locale) = getLocalizedEndpoint(name, locale)
    fun findEndpointByName(endpointName: String, locale: Locale) = getLocalizedEndpoint(endpointName, locale)
    fun markUpdated(date: Date) = setFetchDate(date)
    fun isPromptEnabled(): Boolean = isReady()
    fun fetchFeatures(): Completable = initFeatures()
    fun fetchConsentInformation(): Completable = initConsentInformation()
    fun fetchAvailableLocales(): Completable = initAvailableLocales()
    fun fetchImageBaseUrl(): Completable = initImageBaseUrl()
    fun fetchDeviceLocale(): Completable = initLocalizedEndpoints()
    fun fetchAppConfig(): Completable = initConsentInformation()
}
