/*
 * Reads the "channel" query parameter from the search auto-completion endpoint URL for the user's
 * locale. execute gets that URL from LoadEndpointUrlUseCase. getQueryParameter then parses its
 * query string into a map of decoded keys and values and looks up the key. A missing locale, an
 * empty or malformed URL, or an absent parameter all yield an empty string.
 */
package app.configuration

import com.ellelia.common.domain.configuration.model.LocalizedEndpointName
import java.net.MalformedURLException
import java.net.URL
import java.net.URLDecoder

class LoadAutoCompletionChannelUseCase(private val loadEndpointUrlUseCase: LoadEndpointUrlUseCase) {

    private fun getQueryParameter(url: String, name: String): String =
        try {
            parseQueryParameters(url).get(name) ?: ""
        } catch (e: MalformedURLException) {
            ""
        }

    private fun parseQueryParameters(url: String): Map<String, String> {
        val queryParameters = mutableMapOf<String, String>()
        val queryString: String? = URL(url).query
        // Trailing empty pieces are dropped, so "a=1&" yields a single pair; no query yields none.
        val pairs = queryString.orEmpty().split("&".toRegex()).dropLastWhile { it.isEmpty() }

        for (pair in pairs) {
            val idx = pair.indexOf("=")
            // A parameter without "=" (a bare flag) has no value to read.
            if (idx < 0) continue
            // The split is at the first "=", so any later "=" signs stay in the value: "k=a=b"
            // maps k to "a=b".
            val key = URLDecoder.decode(pair.substring(0, idx), "UTF-8")
            val value = URLDecoder.decode(pair.substring(idx + 1), "UTF-8")
            // A repeated key keeps its last value, so "channel=a&channel=b" gives "b".
            queryParameters[key] = value
        }

        return queryParameters.toMap()
    }

    fun execute(): String {
        val searchAutoCompletionUrl = loadEndpointUrlUseCase.execute(
            LoadEndpointUrlUseCase.Params(LocalizedEndpointName.SEARCH_AUTO_COMPLETION)
        )

        return getQueryParameter(searchAutoCompletionUrl, KEY_CHANNEL)
    }

    private companion object {
        const val KEY_CHANNEL = "channel"
    }
}
