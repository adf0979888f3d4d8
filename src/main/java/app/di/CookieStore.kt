/*
 * Cookie operations keyed by URL. Cookies come in and go out as header text, except removal, which
 * takes an OkHttp Cookie for its name, path and domain.
 */
package app.di

import okhttp3.Cookie

/**
 * The app's cookies, shared by its HTTP client (CookieHeaderInterceptor, CookieClearingInterceptor)
 * and its WebView.
 */
interface CookieStore {
    /** The Cookie header for the URL, null when no cookie applies. */
    fun getCookieHeader(url: String): String?

    /** Stores a cookie, given as a Set-Cookie header value, for the URL. */
    fun addCookie(url: String, cookie: String)

    /**
     * Removes the named cookie for that URL.
     */
    fun removeCookie(url: String, cookie: Cookie)

    /** Clears the cookies that have no expiry. */
    fun clearSessionCookies()

    /** Writes the cookies through to their lasting storage. */
    fun flush()
}
