/*
 * Parses URLs with android.net.Uri to check schemes and edit query strings.
 */
package app.uri

import android.net.Uri

class UriHelper {

    fun appendParams(url: String, params: Map<String, String>): String {
        val builder = parseUri(url).buildUpon()
        // An existing key gets an extra value instead of being replaced.
        for ((key, value) in params) builder.appendQueryParameter(key, value)
        return builder.build().toString()
    }

    fun hasScheme(url: String, scheme: String) = Uri.parse(url).scheme == scheme

    fun parseUri(url: String): Uri = Uri.parse(url)

    fun clearQuery(url: String): String = Uri.parse(url).buildUpon().clearQuery().toString()
}
