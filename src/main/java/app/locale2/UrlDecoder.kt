/*
 * Percent-decodes a string as UTF-8, returning it unchanged if that encoding is unsupported.
 */
package app.locale2

import java.io.UnsupportedEncodingException
import java.net.URLDecoder

class UrlDecoder {
    fun decode(url: String): String {
        try {
            // A "+" decodes to a space, and a malformed % escape throws IllegalArgumentException
            // to the caller.
            return URLDecoder.decode(url, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            println("Error trying to decode URL: '$url'")
            println(e.stackTrace.toString())
            return url
        }
    }
}
