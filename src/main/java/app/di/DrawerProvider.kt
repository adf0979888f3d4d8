/*
 * A WebViewClient that leaves every decision to a WebViewPresenter set after construction. Links
 * the presenter claims are handed to it and kept from the WebView, and finished pages are reported
 * to it. Main-frame load errors go to the activity callbacks. Until attachPresenter runs, every
 * link loads normally and finished pages are ignored.
 */
package app.di

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The WebView's client: hands the links that the app handles itself (ms-app bridge calls, mail,
 * phone, filtered and home URLs) to the page's presenter, tells it when a page has loaded (a
 * product page gets the title bar with share), reports load errors of the main frame to the main
 * screen (callbacks), and answers the page's JavaScript bridge calls.
 */
class DrawerProvider(private val callbacks: WebViewFragment.FragmentCallbacks) : WebViewClient() {
    private var presenter: WebViewPresenter? = null

    fun attachPresenter(presenter: WebViewPresenter) {
        this.presenter = presenter
    }

    fun sendCallbackResult(webView: WebView, callHandlerID: String, jsonData: String) {
        // An empty payload is sent as JSON null, so the page's callback still receives a valid
        // argument.
        webView.evaluateJavascript(JsBridge.buildCallbackScript(callHandlerID, jsonData.ifEmpty { "null" }), null)
    }

    /**
     * The request overload forwards to the URL overload, so both WebView API paths share one rule.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        shouldOverrideUrlLoading(view, request.url.toString())

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Without a presenter, false lets the WebView load the URL itself.
        val presenter = presenter ?: return false
        if (!presenter.shouldOverrideUrl(url)) return false
        presenter.navigateToUrl(url)
        // true stops the WebView from loading the URL, which the presenter has now handled.
        return true
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        presenter?.onPageLoaded()
        // Runs after onPageLoaded, with the finished page's URL.
        presenter?.shareUrl(url)
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        // Failures of sub-resources such as images or scripts are ignored; only a failed page load
        // is reported.
        if (request.isForMainFrame) callbacks.showWebViewError(request.url.toString(), error.description.toString())
    }

}
