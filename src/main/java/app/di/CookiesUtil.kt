/*
 * Probes CookieManager and turns the RuntimeException it throws into false.
 */
package app.di

import android.content.Context
import android.webkit.CookieManager

/** The WebView's cookies: whether they can be had (CookieManager fails where no WebView is installed). */
object CookiesUtil {

    @JvmStatic
    fun hasCookies(context: Context): Boolean = try {
        // Called only for its side effect; the instance is dropped, and each call probes again.
        CookieManager.getInstance()
        true
    } catch (e: RuntimeException) {
        false
    }
}
