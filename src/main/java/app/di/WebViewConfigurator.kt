/*
 * Applies one fixed set of WebView settings: JavaScript and popup windows on, DOM storage on,
 * default caching, no password saving, and an app suffix on the user agent.
 */
package app.di

import android.webkit.WebSettings
import android.webkit.WebView

/**
 * Configures {@link WebView}.
 */
class WebViewConfigurator {

    fun configureWebView(webView: WebView) {
        val settings = webView.settings
        settings.savePassword = false
        settings.javaScriptEnabled = true
        // Appends to the existing user agent, so the WebView's default string is kept and only
        // extended.
        settings.userAgentString = UserAgent.appendAppSuffix(settings.userAgentString)
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.setSupportMultipleWindows(true)
        settings.domStorageEnabled = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        // 100 percent keeps page text at its own size, whatever the system font scale is.
        settings.textZoom = 100
        settings.domStorageEnabled = true
    }

    fun setDebugging(isDebug: Boolean) {
        // This is a static switch, so it affects every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(isDebug)
    }

    private companion object
}
