/*
 * Forwards every CookieStore call to android.webkit.CookieManager. The default argument is the
 * process-wide instance, so every jar built without an argument shares one cookie store with the
 * WebView.
 */
package app.di

import android.webkit.CookieManager
import okhttp3.Cookie

/**
 * The [CookieStore] over the WebView's cookies (android.webkit.CookieManager, the one cookie store
 * of the process, held in memory and flushed to disk), so that the HTTP client and the WebView send
 * the same cookies.
 */
class InMemoryCookieJar(private val cookies: CookieManager = CookieManager.getInstance()) : CookieStore {

    override fun getCookieHeader(url: String): String? = cookies.getCookie(url)

    override fun addCookie(url: String, cookie: String) = cookies.setCookie(url, cookie)

    /** Sets the cookie again, empty and expired, which removes it. */
    override fun removeCookie(url: String, cookie: Cookie) {
        // A host-only cookie is rewritten without a Domain attribute, which would otherwise name a
        // different, domain-wide cookie. The path must match as well.
        val domain = if (cookie.hostOnly) "" else "; Domain=${cookie.domain}"
        // Example: a cookie sid with path / and domain example.com is written as "sid=;
        // Expires=Thu, 01 Jan 1970 00:00:00 GMT; Path=/; Domain=example.com".
        cookies.setCookie(url, "${cookie.name}=; Expires=Thu, 01 Jan 1970 00:00:00 GMT; Path=${cookie.path}$domain")
    }

    /**
     * The null callback means no completion notice is wanted.
     */
    override fun clearSessionCookies() = cookies.removeSessionCookies(null)

    override fun flush() = cookies.flush()
}
