/*
 * Builds the app's user agent by taking the WebView default and appending a fixed app token. If
 * the platform lookup throws, the exception is recorded in Crashlytics and a placeholder text
 * takes its place, so callers always get a string.
 */
package app.di

import android.content.Context
import android.webkit.WebSettings
import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.Logger

abstract class UserAgent {
    companion object {
        private fun getDefaultUserAgent(context: Context): String {
            return try {
                WebSettings.getDefaultUserAgent(context)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                "error getting user agent"
            }
        }

        fun getUserAgent(context: Context): String {
            val defaultUserAgent = getDefaultUserAgent(context)

            // append the android app to the user agent
            val userAgent = appendAppSuffix(defaultUserAgent)

            Logger.debug("user agent: %s", userAgent)

            return userAgent
        }

        /**
         * Joins with a single space, so "X" becomes "X MSApp/3.60.4".
         */
        fun appendAppSuffix(originalUserAgentString: String): String {
            return "$originalUserAgentString MSApp/3.60.4"
        }
    }
}
