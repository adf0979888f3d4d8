/*
 * Persists app configuration in SharedPreferences. Each domain value is turned into a local model
 * through its mapper, then into a JSON string through a Moshi adapter, and reads reverse both
 * steps. Lists are kept as string sets, so element order is lost and entries with equal JSON
 * collapse into one; consent information alone is kept as a single JSON array string. Every write
 * uses commit = true, so it is written synchronously before the setter returns. Readers fall back
 * to defaults (0, true, an empty list or null) when a key is absent.
 */
package app.config

import android.content.SharedPreferences
import androidx.core.content.edit
import app.configuration.data.ConfigStore
import app.date.DateAdapter
import app.locale2.LocaleConverter
import app.mapper.AppVersionMapper
import app.mapper.ConfigurationParameterMapper
import app.mapper.ConsentInformationMapper
import app.mapper.FeatureMapper
import app.mapper.LocaleMapper
import app.mapper.LocalizedEndpointMapper
import app.mapper.LocalizedEndpointNameMapper
import com.ellelia.common.domain.configuration.model.AppVersion
import com.ellelia.common.domain.configuration.model.ConfigurationParameter
import com.ellelia.common.domain.configuration.model.ConfigurationParameterType
import com.ellelia.common.domain.configuration.model.ConsentInformation
import com.ellelia.common.domain.configuration.model.Feature
import com.ellelia.common.domain.configuration.model.LocalizedEndpoint
import com.ellelia.common.domain.configuration.model.LocalizedEndpointName
import com.ellelia.common.local.configuration.model.LocalAppVersionJsonAdapter
import com.ellelia.common.local.configuration.model.LocalConfigurationParameterJsonAdapter
import com.ellelia.common.local.configuration.model.LocalConsentInformation
import com.ellelia.common.local.configuration.model.LocalFeatureJsonAdapter
import com.ellelia.common.local.configuration.model.LocalLocaleJsonAdapter
import com.ellelia.common.local.configuration.model.LocalLocalizedEndpointJsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Date
import java.util.Locale

/**
 * Holds no values itself apart from the lazily built consent adapter; everything lives in prefs
 * under the constant keys of the companion object.
 */
internal class ConfigPrefsStore(
    private val prefs: SharedPreferences,
    private val moshi: Moshi,
    private val endpointMapper: LocalizedEndpointMapper,
    private val endpointJsonAdapter: LocalLocalizedEndpointJsonAdapter,
    private val endpointNameMapper: LocalizedEndpointNameMapper,
    private val localeUtils: LocaleConverter,
    private val localeMapper: LocaleMapper,
    private val localeJsonAdapter: LocalLocaleJsonAdapter,
    private val configurationParameterMapper: ConfigurationParameterMapper,
    private val configurationParameterJsonAdapter: LocalConfigurationParameterJsonAdapter,
    private val featureMapper: FeatureMapper,
    private val featureJsonAdapter: LocalFeatureJsonAdapter,
    private val appVersionMapper: AppVersionMapper,
    private val appVersionJsonAdapter: LocalAppVersionJsonAdapter,
    private val dateJsonAdapter: DateAdapter,
    private val consentInformationMapper: ConsentInformationMapper
) : ConfigStore {

    // -------------------------------------------------------------
    // Lazy Moshi instances
    // -------------------------------------------------------------

    private val consentInformationListAdapter by lazy {
        // Built on first use by a consent getter or setter, because Moshi needs an explicit
        // parameterized List type to adapt a generic list.
        moshi.adapter<List<LocalConsentInformation>>(
            Types.newParameterizedType(
                List::class.java,
                LocalConsentInformation::class.java
            )
        )
    }

    // -------------------------------------------------------------
    // Shared Preference Keys
    // -------------------------------------------------------------

    private fun configParamKey(key: String): String =
        "${PREF_KEY_CONFIGURATION_PARAM_PREFIX}${key}".lowercase(Locale.ROOT)

    // -------------------------------------------------------------
    // App configuration
    // -------------------------------------------------------------

    override fun setLastUpdatedAppConfig(time: Long) = prefs.edit(commit = true) { putLong(PREF_KEY_LAST_UPDATED_APP_CONFIG, time) }

    /**
     * Returns 0 when the app configuration has never been marked as updated.
     */
    override fun getLastUpdatedAppConfig(): Long = prefs.getLong(PREF_KEY_LAST_UPDATED_APP_CONFIG, 0)

    // -------------------------------------------------------------
    // App rating
    // -------------------------------------------------------------

    override fun addAppRatingShownDate(date: Date) {
        // Reads the current set, copies it and writes the copy back, since the set returned by
        // getStringSet must not be changed in place; adding a date whose JSON is already in the
        // set leaves it unchanged.
        prefs.edit(commit = true) {
            putStringSet(
                PREF_KEY_APP_RATING_SHOWN_DATES,
                prefs.getStringSet(PREF_KEY_APP_RATING_SHOWN_DATES, emptySet())!!.toMutableSet().apply {
                    add(dateJsonAdapter.toJson(date))
                }
            )
        }
    }

    override fun getAppRatingShownDates(): List<Date> {
        // The non-null default keeps the !! assertion from failing when no date was ever added.
        val set = prefs.getStringSet(PREF_KEY_APP_RATING_SHOWN_DATES, emptySet())!!
        // Entries the adapter decodes to null are dropped, and the list follows the set's
        // iteration order, not the order the dates were added.
        return set.mapNotNull { dateJsonAdapter.fromJson(it) }
    }

    /**
     * Defaults to true when nothing is stored; no method here writes this key.
     */
    override fun shouldShowRateApp(): Boolean = prefs.getBoolean(
        PREF_KEY_SHOW_RATE_APP, true
    )

    // -------------------------------------------------------------
    // Features
    // -------------------------------------------------------------

    override fun setFeatures(features: List<Feature>) {
        // Replaces the whole stored set, so features missing from the argument are removed, and an
        // empty list stores an empty set.
        prefs.edit(commit = true) {
            putStringSet(
                PREF_KEY_FEATURES,
                features
                    .map { featureMapper.toLocal(it) }
                    .map { featureJsonAdapter.toJson(it) }.toSet()
            )
        }
    }

    override fun getFeatures(): List<Feature> {
        // Decodes each JSON entry, skips those that decode to null, then maps the rest to domain
        // features.
        return (prefs.getStringSet(PREF_KEY_FEATURES, emptySet())!!)
            .mapNotNull { featureJsonAdapter.fromJson(it) }
            .map { featureMapper.toDomain(it) }
    }

    // -------------------------------------------------------------
    // Availability locales
    // -------------------------------------------------------------

    override fun getAvailableLocales() =
        (prefs.getStringSet(PREF_KEY_AVAILABLE_LOCALES, emptySet())!!)
            .mapNotNull { localeJsonAdapter.fromJson(it) }
            .map { localeMapper.toLocale(it) }
            .toList()

    /**
     * Same replace-all write as setFeatures; two locales with identical JSON end up as one entry.
     */
    override fun setAvailableLocales(locales: List<Locale>) {
        prefs.edit(commit = true) {
            putStringSet(
                PREF_KEY_AVAILABLE_LOCALES,
                locales
                    .map { localeMapper.toLocal(it) }
                    .map { localeJsonAdapter.toJson(it) }.toSet()
            )
        }
    }

    // -------------------------------------------------------------
    // User locale
    // -------------------------------------------------------------

    override fun getUserLocale(): Locale? {
        // An empty string, the default when nothing was set, counts as no saved locale and is
        // never passed to the JSON adapter.
        val localLocale = prefs.getString(
            PREF_KEY_USER_LOCALE, ""
        )!!.takeIf { it.isNotEmpty() }?.let { localeJsonAdapter.fromJson(it) }

        // The read path builds the Locale from the stored locale field with localeUtils, while the
        // setter goes through localeMapper.
        return localLocale?.let { localeUtils.parseLocale(it.locale) }
    }

    /**
     * Stored as one JSON string, so each call overwrites the previous user locale.
     */
    override fun setUserLocale(locale: Locale) = prefs.edit(commit = true) {
        val localLocale = localeMapper.toLocal(locale)
        putString(PREF_KEY_USER_LOCALE, localeJsonAdapter.toJson(localLocale))
    }

    // -------------------------------------------------------------
    // Localized endpoints
    // -------------------------------------------------------------

    override fun getLocalizedEndpoints(): List<LocalizedEndpoint> {
        // Decodes the full set on every call; both lookups below go through this method.
        return (prefs.getStringSet(PREF_KEY_LOCALIZED_ENDPOINTS, emptySet())!!)
            .mapNotNull { endpointJsonAdapter.fromJson(it) }
            .map { endpointMapper.toDomain(it) }
    }

    /**
     * Replaces every stored endpoint with the given list; an empty list clears them all.
     */
    override fun setLocalizedEndpoints(endpoints: List<LocalizedEndpoint>) = prefs.edit(commit = true) {
        putStringSet(
            PREF_KEY_LOCALIZED_ENDPOINTS,
            endpoints
                .map { endpointMapper.toLocal(it) }
                .map { endpointJsonAdapter.toJson(it) }.toSet()
        )
    }

    /**
     * Returns the first endpoint matching both name and locale, or null; if several match, which
     * one is returned depends on the set's iteration order.
     */
    override fun getLocalizedEndpoint(name: LocalizedEndpointName, locale: Locale) =
        getLocalizedEndpoints().find { it.name == name && it.locale == locale }

    /**
     * Converts the raw name with endpointNameMapper inside the search, once per endpoint checked,
     * and compares it with each endpoint's name alongside the locale.
     */
    override fun getLocalizedEndpointByName(name: String, locale: Locale) = getLocalizedEndpoints()
        .find { it.name == endpointNameMapper.toName(name) && it.locale == locale }

    // -------------------------------------------------------------
    // Configuration params
    // -------------------------------------------------------------

    override fun getConfigurationParameter(type: ConfigurationParameterType): ConfigurationParameter? {
        // The key is the prefix plus the type's string form, lowercased with Locale.ROOT, so a
        // type printing as "Foo" reads "pref_key_configuration_param_foo". A missing key, an empty
        // value or JSON that decodes to null all return null.
        val local = prefs.getString(configParamKey(type.toString()), "")!!.takeIf { it.isNotEmpty() }
            ?.let { configurationParameterJsonAdapter.fromJson(it) } ?: return null

        return configurationParameterMapper.toDomain(local)
    }

    /**
     * Uses the same key derivation as the getter, so types whose strings differ only in case share
     * one entry and overwrite each other.
     */
    override fun setConfigurationParameter(parameter: ConfigurationParameter) = prefs.edit(commit = true) {
        val local = configurationParameterMapper.toLocal(parameter)
        putString(
            configParamKey(parameter.type.toString()),
            configurationParameterJsonAdapter.toJson(local)
        )
    }

    // -------------------------------------------------------------
    // Default locale
    // -------------------------------------------------------------

    override fun getDefaultLocale() = Locale.getDefault()

    // -------------------------------------------------------------
    // App version
    // -------------------------------------------------------------

    override fun setAppVersion(version: AppVersion) = prefs.edit(commit = true) {
        // Maps the domain version to its local model before encoding; the getter builds AppVersion
        // straight from the decoded mandatory and preferred fields.
        putString(PREF_KEY_APP_VERSION, appVersionJsonAdapter.toJson(appVersionMapper.toLocal(version)))
    }

    /**
     * Returns null when no version has been stored yet.
     */
    override fun getAppVersion(): AppVersion? = prefs.getString(PREF_KEY_APP_VERSION, null)
        ?.let { appVersionJsonAdapter.fromJson(it) }?.let { AppVersion(it.mandatory, it.preferred) }

    // -------------------------------------------------------------
    // Consent info
    // -------------------------------------------------------------

    override fun getConsentInformation(): List<ConsentInformation> = prefs.getString(
        PREF_KEY_CONSENT_INFO, null
    )?.let { consentInformationListAdapter.fromJson(it) }?.map { consentInformationMapper.toDomain(it) } ?: emptyList()

    /**
     * Written as one JSON array string, so unlike the set-based keys the list's order and
     * duplicates are kept; a missing key reads back as an empty list.
     */
    override fun setConsentInformation(information: List<ConsentInformation>) = prefs.edit(commit = true) {
        val json = consentInformationListAdapter.toJson(information.map { consentInformationMapper.toLocal(it) })
        putString(PREF_KEY_CONSENT_INFO, json)
    }

    /**
     * Stored data is found only through these fixed key strings, so renaming one leaves values
     * written under the old name unread.
     */
    companion object {
        private const val PREF_KEY_CONFIGURATION_PARAM_PREFIX = "pref_key_configuration_param_"
        private const val PREF_KEY_LAST_UPDATED_APP_CONFIG = "pref_key_last_updated_app_config"
        private const val PREF_KEY_APP_RATING_SHOWN_DATES = "pref_key_app_rating_shown_dates"
        private const val PREF_KEY_SHOW_RATE_APP = "pref_key_show_rate_app"
        private const val PREF_KEY_FEATURES = "pref_key_features"
        private const val PREF_KEY_AVAILABLE_LOCALES = "pref_key_available_locales"
        private const val PREF_KEY_USER_LOCALE = "pref_key_user_locale"
        private const val PREF_KEY_LOCALIZED_ENDPOINTS = "pref_key_localized_endpoints"
        private const val PREF_KEY_APP_VERSION = "pref_key_app_version"
        private const val PREF_KEY_CONSENT_INFO = "pref_key_consent_info"
    }
}
