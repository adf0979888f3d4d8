/*
 * Exposes Remote Config values through the SettingsSource methods. Nothing is cached, so each call
 * reflects whatever config is activated at that moment. Boolean and number keys are read directly,
 * and list keys are parsed as JSON.
 */
package remoteconfig

import app.remote.SettingsSource
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * The app's settings from Firebase Remote Config, read from the activated values (else the in-app
 * defaults, res/xml/remote_config.xml) on every call. The URL filter lists are JSON arrays of
 * strings.
 */
class RemoteConfigSource(
    moshi: Moshi,
    private val remoteConfig: FirebaseRemoteConfig
) : SettingsSource {

    /**
     * Built once and reused for every list key; it expects a JSON array of strings.
     */
    private val stringListAdapter =
        moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java))

    /**
     * A blank value gives an empty list, as does the JSON literal null; text that is not an array
     * of strings makes fromJson throw to the caller. For example, ["a","b"] gives a and b.
     */
    private fun stringList(key: String): List<String> =
        remoteConfig.getString(key).takeIf { it.isNotBlank() }?.let { stringListAdapter.fromJson(it) }.orEmpty()

    override fun getIncludedNames(): List<String> = stringList(KEY_URL_FILTER_PRIMARY)

    override fun getExcludedNames(): List<String> = stringList(KEY_URL_FILTER_SECONDARY)

    /** Whether the consent layer is on. */
    override fun isEnabled(): Boolean = remoteConfig.getBoolean(KEY_CONSENT_ENABLED)

    /** Whether the app's top banner shows. */
    override fun isAllowed(): Boolean = remoteConfig.getBoolean(KEY_APP_TOP_BANNER)

    /** The bottom app bar experiment's variant. */
    override fun getLimit(): Int = remoteConfig.getLong(KEY_BOTTOM_APP_BAR).toInt()

    /** Whether the GDPR preferences show in the settings. */
    override fun isOverridden(): Boolean = remoteConfig.getBoolean(KEY_GDPR_PREFERENCES)

    /** The search result page experiment's variant. */
    override fun getVersion(): Int = remoteConfig.getLong(KEY_SEARCH_RESULT_PAGE).toInt()

    private companion object {
        const val KEY_URL_FILTER_PRIMARY = "url_filter_primary"
        const val KEY_URL_FILTER_SECONDARY = "url_filter_secondary"
        const val KEY_CONSENT_ENABLED = "consent_enabled"
        const val KEY_APP_TOP_BANNER = "app_top_banner_enabled"
        const val KEY_BOTTOM_APP_BAR = "android_bottom_app_bar"
        const val KEY_GDPR_PREFERENCES = "gdpr_preferences_enabled"
        const val KEY_SEARCH_RESULT_PAGE = "android_native_search_result_page"
    }
}
