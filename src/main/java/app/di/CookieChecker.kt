/*
 * Answers whether cookies exist by passing the held context to the static CookiesUtil.hasCookies.
 */
package app.di

import android.content.Context

class CookieChecker(private val context: Context, private val cookiesUtil: CookiesUtil) {

    fun hasCookies(): Boolean {
        return CookiesUtil.hasCookies(context)
    }
}
