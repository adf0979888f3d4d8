package app.di

import android.content.Context
import android.webkit.CookieManager

/** The WebView's cookies: whether they can be kept (CookieManager fails where no WebView is installed). */
object CookiesUtil {

    @JvmStatic
    fun hasCookies(context: Context): Boolean = try {
        CookieManager.getInstance().acceptCookie()
    } catch (e: RuntimeException) {
        false
    }
}
