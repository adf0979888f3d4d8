/*
 * Serves configuration and consent data from two shared remote loads, so every accessor maps the
 * same cached result into domain values through its mapper. Because RxJava's cache() subscribes
 * upstream only on first subscription, no request runs in the constructor.
 */
package app.configuration2

import app.configuration.data.ConfigurationRepository
import app.configuration.mapper.AppVersionMapper
import app.configuration.mapper.ConsentInformationMapper
import app.configuration.mapper.FeatureMapper
import app.configuration.mapper.LocaleMapper
import app.configuration.mapper.LocalizedEndpointMapper
import com.ellelia.common.domain.configuration.model.AppVersion
import io.reactivex.rxjava3.core.Single
class RemoteConfigurationRepository(
    appConfigurationApi: ConfigurationApi,
    private val endpointMapper: LocalizedEndpointMapper,
    private val localeMapper: LocaleMapper,
    private val featureMapper: FeatureMapper,
    private val appVersionMapper: AppVersionMapper,
    private val consentInformationMapper: ConsentInformationMapper
) : ConfigurationRepository{

    /**
     * Up to three retries run before cache() keeps the outcome, success or error; after a cached
     * error, onErrorResumeNext issues a fresh request without retry or cache, so each later
     * subscriber tries the network once more.
     */
    private val cachedConfiguration = appConfigurationApi.loadAppConfiguration().retry(3L).cache().onErrorResumeNext{appConfigurationApi.loadAppConfiguration()}
    /**
     * Same retry and cache policy for the consent layer, held apart from the configuration.
     */
    private val cachedConsentLayer = appConfigurationApi.loadConsentLayer().retry(3L).cache().onErrorResumeNext{appConfigurationApi.loadConsentLayer()}

    override fun loadConsentInformation() =
        cachedConsentLayer.map{it.map { consentInformationMapper.toConsentInformation(it) }}

    override fun loadAvailableLocales() =
        cachedConfiguration.map{localeMapper.toLocales(it.configuration.locales)}

    override fun loadFeatures() =
        cachedConfiguration.map{featureMapper.toFeatures(it.features.main)}

    override fun loadVersion(): Single<AppVersion> {
        return cachedConfiguration.map{appVersionMapper.toAppVersion(it.features.versions.androidVersion)}
    }

    override fun loadPixelboxxUrl(): Single<String> {
        return cachedConfiguration.map{it.configuration.pixelboxxUrl}
    }

    /**
     * Uses the same locales as loadAvailableLocales, mapped to endpoints instead.
     */
    override fun loadLocalizedEndpoints() =
        cachedConfiguration.map{endpointMapper.toLocalizedEndpoints(it.configuration.locales)}
}
