/*
 * Builds the app's service URLs. Placeholders in URL templates are replaced, and each result goes
 * through addDefaultQueryParams, which adds forceDeviceId, cid and ignoreUA unless the URL already
 * has them. The user-data URL also gets device details when an interface version is given, and
 * format=json when built through buildUserDataJsonFormatUrl. Separate helpers rewrite a URL's
 * scheme to https.
 */
package app.di.prefs

import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import com.ellelia.app.model.authentication.AuthenticationInteractor
import logging.Logger
import java.net.URLEncoder
import java.io.UnsupportedEncodingException
import io.reactivex.rxjava3.core.Single
class UserDataUrlBuilder(private val baseUrl: String,
                         private val sharedPreferences: SharedPreferences): AuthenticationInteractor.UserDataUrlProvider {
    fun ensureHttps(url: String): String {
        return if (url.contains("//")) {
            val substring = url.substring(url.indexOf("//") + 2)
            "https://$substring"
        } else {
            "https://$url"
        }
    }

    private fun isSameDomain(url: String): Boolean {
        val uri = Uri.parse(url)
        val hostWihoutWWW = Uri.parse(baseUrl).host?.replace("www", "") ?: return false
        return uri.host?.contains(hostWihoutWWW) ?: false
    }

    /**
     * The parameter shadows the constructor's baseUrl, so the template passed in here is the one
     * used.
     */
    override fun buildLogoutUrl(baseUrl: String, channelId: String): String {
        // The placeholder is replaced with the channel id.
        return addDefaultQueryParams(baseUrl.replace("\\[\\[UACHANNELID\\]\\]".toRegex(), channelId))
    }

    fun buildLocalizationUrl(localizationUrl: String, longitude: String, latitude: String): String {
        return addDefaultQueryParams(localizationUrl.replace("\\[\\[LATITUDE\\]\\]".toRegex(), latitude)
                .replace("\\[\\[LONGITUDE\\]\\]".toRegex(), longitude))
    }

    /**
     * format=json is appended after the default parameters, so it comes last in the query.
     */
    override fun buildUserDataJsonFormatUrl(oiInterfaceVersion: String?, userDataInterfaceUrl: String): Single<String> {
        return buildUserDataUrl(oiInterfaceVersion, userDataInterfaceUrl).map {
            Uri.parse(it).buildUpon().apply {
                appendQueryParameter("format", "json")
            }.build().toString()
        }
    }

    // Adds device information to the URL unless no interface version is given
    private fun buildUserDataUrl(oiInterfaceVersion: String?, userDataInterfaceUrl: String): Single<String> {
        // Null, empty or whitespace-only versions skip the device parameters.
        return if (oiInterfaceVersion == null || oiInterfaceVersion.isBlank()) {
            Single.just(addDefaultQueryParams(userDataInterfaceUrl))
        } else {
            val os = "Android"
            // SDK_INT is the numeric API level, for example 33, not the release name.
            val version = Build.VERSION.SDK_INT
            val deviceName = Build.MODEL
            val userDataUriBuilder = Uri.parse(userDataInterfaceUrl).buildUpon()
            userDataUriBuilder.appendQueryParameter("os", os)
            userDataUriBuilder.appendQueryParameter("osVersion", version.toString())
            userDataUriBuilder.appendQueryParameter("deviceName", deviceName)
            val userDataUrl = addDefaultQueryParams(userDataUriBuilder.build().toString())
            Single.just(userDataUrl)
        }
    }

    fun buildSearchUrl(searchUrl: String, query: String): String {
        var searchQuery = query
        try {
            // Encoding happens before substitution so spaces and reserved characters in the query
            // stay inside one parameter; if encoding fails, the raw query is used.
            searchQuery = URLEncoder.encode(query, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            Logger.logger.e(e, "Error encoding search url query to utf-8")
        }

        return addDefaultQueryParams(searchUrl.replace("\\[\\[QUERY\\]\\]".toRegex(), searchQuery))
    }

    fun upgradeToHttps (categoryUrl: String): String {
        // Only same-domain URLs starting with http: are rewritten; just the first http becomes
        // https.
        return if (categoryUrl.isNotEmpty() && isSameDomain(categoryUrl) && categoryUrl.startsWith("http:")) {
            categoryUrl.replaceFirst("http".toRegex(), "https")
        } else {
            categoryUrl
        }
    }

    fun addDefaultQueryParams(url: String): String {
        val uri = Uri.parse(url).buildUpon()

        // Each check reads the original url, and a parameter that is already present, even with an
        // empty value, is left as it is.
        val forceDeviceId = Uri.parse(url).getQueryParameter("forceDeviceId")
        if (forceDeviceId == null) {
            uri.appendQueryParameter("forceDeviceId", "-111")
        }

        val channelId = Uri.parse(url).getQueryParameter("cid")
        if (channelId == null) {
            // If the preference is missing, cid is added with an empty value.
            uri.appendQueryParameter("cid", sharedPreferences.getString("pref_key_google_advertisement_id", ""))
        }

        val isIgnoreUa = Uri.parse(url).getQueryParameter("ignoreUA")
        if (isIgnoreUa == null) {
            uri.appendQueryParameter("ignoreUA", "true")
        }

        return uri.build().toString()
    }
}
