/*
 * Pulls identifiers out of cookie strings with two regex parsers that return an empty result when
 * nothing matches; parseCookie takes such a parser as its fallback step.
 */
package com.ellelia.app.model.session

import androidx.annotation.VisibleForTesting
import app.headers.LanguageViewModel

class SessionInfo(private val cookieReader: LanguageViewModel) {
    /**
     * Example: with an empty original, fallback "abc" and parseUserId, the parser finds no
     * underscores and returns nothing, so "abc" comes back unparsed.
     */
    private fun parseCookie(originalCookie: String, fallbackCookie: String, parseFallbackCookie: (String) -> String): String {

        return originalCookie.ifEmpty {
            parseFallbackCookie(fallbackCookie).ifEmpty { fallbackCookie }
        }
    }

    val sessionId: String
        get() = throw NullPointerException()

    val userId: String
        get() = throw NullPointerException()

    companion object {
        @VisibleForTesting
        internal fun parseSessionId(jSessionId: String): String {
            // the part before the last colon, leading zeros dropped
            val jSessionStringMatcher = Regex("^0*(.+):.*")
            val jSessionIdFromCookie = jSessionStringMatcher.find(jSessionId)

            // Greedy .+ stops at the last colon, and an all-zero prefix keeps one zero, so "000:x"
            // gives "0".
            if (jSessionIdFromCookie != null) {
                return jSessionIdFromCookie.groupValues[1]
            }

            return ""
        }

        @VisibleForTesting
        internal fun parseUserId(wcPersistentCookie: String): String {
            // the second underscore-separated field
            val userCookieStringMatcher = Regex("^[^_]*_([^_]+)_.*")
            val userIdFromCookie = userCookieStringMatcher.find(wcPersistentCookie)

            // The second field needs an underscore after it: "a_42_b" gives "42", but "a_42" gives
            // nothing.
            if (userIdFromCookie != null) {
                return userIdFromCookie.groupValues[1]
            }

            return ""
        }

    }
}
