/*
 * Classifies URLs against the base URL's host. isHomeUrl accepts the root path or a bare language
 * path of any available locale. isProductUrl accepts well-formed same-host URLs whose path
 * contains /product/.
 */
package app.di.prefs

import android.net.Uri
import app.configuration.LoadAvailableLocalesUseCase
import app.locale2.LocaleConverter
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale

class LocalizedUrlMatcher(private val baseUrl: String,
                          private val loadAvailableLocalesUseCase: LoadAvailableLocalesUseCase,
                          private val localeUtils: LocaleConverter) {

    /**
     * Every available locale is checked; the result is true if any one matches.
     */
    private fun matchesAnyLocalePath(path: String?) =
            loadAvailableLocalesUseCase.execute().map { locale ->
                matchesLocalePath(path, locale)
            }.firstOrNull { it } == true

    private fun hasSameHost(url1: String, url2: String) = Uri.parse(url1).host == Uri.parse(url2).host

    fun matchesLocalePath(path: String?, locale: Locale): Boolean {
        // Takes the letters at the start of the formatted locale, so if it were en_US the path
        // must be exactly /en or /en/.
        val pattern = Regex("[a-zA-Z]*")
        val lang = localeUtils.formatLocale(locale)
        val languageCode = pattern.find(lang)?.value
        return path == "/$languageCode" || path == "/$languageCode/"
    }

    fun isHomeUrl(url: String): Boolean {
        return if (hasSameHost(this.baseUrl, url)) {
            val path = Uri.parse(url).path
            // An empty path covers URLs with nothing after the host.
            path == "" || path == "/" || matchesAnyLocalePath(path)
        } else {
            false
        }
    }

    /**
     * isValidUrl is checked first, so the URL constructor below only sees strings it has already
     * accepted.
     */
    fun isProductUrl(url: String): Boolean = isValidUrl(url) && hasSameHost(this.baseUrl, url) && URL(url).path.contains("/product/")

    fun isValidUrl(url: String) = try {
        URL(url)
        true
    } catch (_: MalformedURLException) {
        false
    }
}
