/*
 * Hosts the app's main WebView. It wires the injected client, presenter, chrome client and a
 * JsBridge exposed as flutter_inappwebview, then forwards downloads, dialogs, deep links and page
 * events to the presenter and helpers. URLs requested before the view exists wait in pendingUrl
 * and are loaded in onViewCreated. Bridge replies come back through callBridgeHandler, which moves
 * to the UI thread and lets the client run the callback script. Most WebView lookups go through
 * requireView, so those methods must only run while the view exists.
 */
package app.di

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.consent.ui2.ConsentNavigator
import app.nav.Navigator
import app.uri.UriHelper
import com.urbanairship.webkit.AirshipWebChromeClient
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.android.support.AndroidSupportInjection
import logging.Logger
import app.resources.Layouts
import app.resources.Strings
import app.resources.ViewIds

class WebViewFragment : Fragment(), FragmentRouter, WebViewHost {
    /**
     * These fields are filled by AndroidSupportInjection in onAttach; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var client: DrawerProvider
    lateinit var presenter: WebViewPresenter
    lateinit var bridgeCallHandler: WebBridgeHandler
    lateinit var uriParser: UriHelper
    lateinit var webViewUtil: WebViewConfigurator
    lateinit var permissionHelper: Navigator
    lateinit var onContentChangeListener: ContentChangeListener
    lateinit var consentNavigator: ConsentNavigator

    /**
     * Holds only the latest URL requested while no view existed; loadPendingUrl clears it after
     * loading.
     */
    private var pendingUrl: String? = null

    private fun setupDownloadListener() {
        requireView().findViewById<WebView>(ViewIds.webView).setDownloadListener { url, userAgent, contentDisposition, mimeType, contentLength ->
            handleDownload(url, userAgent, contentDisposition, mimeType, contentLength)
        }
    }

    /**
     * userAgent and contentLength are dropped here, and no file name is passed, unlike
     * downloadFile below, which forwards one.
     */
    private fun handleDownload(
        url: String,
        userAgent: String?,
        contentDisposition: String?,
        mimeType: String?,
        contentLength: Long
    ) {
        // Downloads are handled by the presenter
        presenter.downloadFile(url, null, contentDisposition, mimeType)
    }

    override fun downloadFile(url: String, fileName: String?, contentDisposition: String?, mimeType: String?) {
        // Downloads are handled by the presenter
        presenter.downloadFile(url, fileName, contentDisposition, mimeType)
    }

    /**
     * Opens this app's page in system settings; with no context attached, nothing is started.
     */
    override fun openAppSettings() {
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context?.packageName))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).also { intent ->
                context?.startActivity(intent)
            }
    }

    /**
     * The positive button retries through onConfirmRetry; the negative button only closes the
     * dialog.
     */
    override fun showConfirm(message: String, okLabel: String, cancelLabel: String) =
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(message)
            .setPositiveButton(okLabel) { dialog, which -> onConfirmRetry(dialog, which) }
            .setNegativeButton(cancelLabel, null)
            .create().show()


    private fun onConfirmRetry(dialog: DialogInterface, which: Int) {
        resumePresenter()
    }

    override fun showAlert(message: String, okLabel: String) =
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(message)
            .setPositiveButton(okLabel) { dialog, which -> onDialogDismissed(dialog, which) }
            .create().show()


    private fun onDialogDismissed(dialog: DialogInterface, which: Int) {
    }

    /**
     * May be called from any thread; the work is posted to the UI thread, and the reply is dropped
     * when no activity is attached.
     */
    override fun callBridgeHandler(callHandlerID: String, jsonData: String) {
        activity?.runOnUiThread {
            runJsBridgeCall(callHandlerID, jsonData)
        }
    }

    /**
     * Forwarded only while the fragment is added to its host.
     */
    override fun onContentChanged() {
        if (isAdded) {
            onContentChangeListener.notifyContentChanged()
        }
    }

    /**
     * A retry re-enters the presenter through onPageLoaded and does not reload the WebView itself.
     */
    private fun resumePresenter() {
        presenter.onPageLoaded()
    }

    /**
     * Requires the view; does nothing when no URL is waiting.
     */
    private fun loadPendingUrl() {
        val url = pendingUrl ?: return
        val webView = requireView().findViewById<WebView>(ViewIds.webView)
        webView.loadUrl(url)
        pendingUrl = null
    }

    /**
     * The view is checked again because the posted work can run after the view is gone.
     */
    private fun runJsBridgeCall(callHandlerID: String, jsonData: String) {
        if (view?.findViewById<WebView>(ViewIds.webView) != null) {
            val webView = requireView().findViewById<WebView>(ViewIds.webView)
            client.sendCallbackResult(webView, callHandlerID, jsonData)
        }
    }

    /**
     * Injection runs before super.onAttach so that every later lifecycle call sees the lateinit
     * fields set.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(Layouts.fragment_webview, container, false)

    override fun openDeepLink(url: String) {
        bridgeCallHandler.handleDeepLink(uriParser.parseUri(url))
    }

    /**
     * The fragment can outlive its view, so the presenter is detached along with the view.
     */
    override fun onDestroyView() {
        presenter.detach()
        super.onDestroyView()
    }

    /**
     * Tells the host one last time, so a FragmentCallbacks host hides search and shows the title
     * as this page leaves.
     */
    override fun onDetach() {
        onContentChangeListener.notifyContentChanged()
        super.onDetach()
    }

    /**
     * Keeps the WebView's own pause state in step with the fragment's lifecycle.
     */
    override fun onPause() {
        super.onPause()
        requireView().findViewById<WebView>(ViewIds.webView).onPause()
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<WebView>(ViewIds.webView).onResume()
    }

    /**
     * If no activity is attached, the method returns before anything is wired. The clients and the
     * bridge are set before any URL loads, so the first page already sees flutter_inappwebview.
     * The pending URL loads before the argument URL, so when both exist the argument URL is loaded
     * last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity ?: return
        // Resize mode shrinks the layout when the keyboard opens, so focused page inputs stay
        // visible.
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        val webView = requireView().findViewById<WebView>(ViewIds.webView)
        webViewUtil.configureWebView(webView)
        // The presenter is attached to the client before the client is installed on the WebView.
        client.attachPresenter(presenter)
        requireView().findViewById<WebView>(ViewIds.webView)
            .setLayerType(View.LAYER_TYPE_HARDWARE, null)

        requireView().findViewById<WebView>(ViewIds.webView)
            .webViewClient = client

        requireView().findViewById<WebView>(ViewIds.webView)
            .webChromeClient = ChromeClient(activity)

        // The presenter's methods act as the bridge's callbacks for consent updates, consent reads
        // and replies to the page.
        requireView().findViewById<WebView>(ViewIds.webView)
            .addJavascriptInterface(
                JsBridge(
                    consentNavigator,
                    presenter::updateConsentCategory,
                    presenter::getConsentInformation,
                    presenter::callJavaScriptHandler,
                ),
                "flutter_inappwebview"
            )

        setupDownloadListener()
        loadPendingUrl()
        // Called right after setup, before any page has actually finished loading.
        presenter.onPageFinished()

        // Load the URL from arguments if provided
        arguments?.getString(ARG_URL)?.let { url ->
            loadUrl(url)
        }
    }

    /**
     * With no app able to handle ACTION_VIEW, startActivity throws and a toast is shown instead.
     */
    override fun openInBrowser(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, Strings.error_no_browser_installed, Toast.LENGTH_LONG).show()
        }
    }

    override fun shareContent(productTitle: String, shareText: String) {
        if (isAdded) {
            onContentChangeListener.setProductTitleAndShare(productTitle, shareText)
        }
    }

    private inner class ChromeClient(activity: Activity) : AirshipWebChromeClient(activity) {
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            Logger.debug(
                "%s -- From line %s of %s",
                consoleMessage?.message(), consoleMessage?.lineNumber(), consoleMessage?.sourceId()
            )
            return super.onConsoleMessage(consoleMessage)
        }

        /**
         * Grants geolocation to every origin without prompting; the false flag means the grant is
         * not retained.
         */
        override fun onGeolocationPermissionsShowPrompt(
            origin: String,
            callback: GeolocationPermissions.Callback
        ) {
            callback.invoke(origin, true, false)
        }

        /**
         * A finished load resets the bar instead of filling it: 45 shows 45, and 100 shows 0.
         */
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            if (newProgress >= 100) {
                this@WebViewFragment.view?.findViewById<ProgressBar>(ViewIds.progressBar)?.setProgress(0)
            } else {
                this@WebViewFragment.view?.findViewById<ProgressBar>(ViewIds.progressBar)?.setProgress(newProgress)
            }
        }

        /**
         * A pop-up gets a new WebView handed back through the transport message. That view's
         * navigations go to the external browser and are never loaded in the app. Returning true
         * tells WebView that a window was created.
         */
        override fun onCreateWindow(
            view: WebView?,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message?
        ): Boolean {
            val newWebView = WebView(requireContext())

            // Only a WebViewTransport can carry the new view; any other obj leaves the message
            // without one.
            val transport = when (val url = resultMsg?.obj) {
                is WebView.WebViewTransport -> url
                else -> null
            }
            transport?.setWebView(newWebView)
            resultMsg?.sendToTarget()
            newWebView.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    request?.url?.toString()?.let { url ->
                        openInBrowser(url)
                    }
                    return true
                }
            }
            return true
        }
    }


    /**
     * Before anything has loaded, this falls back to the pending URL; it returns null when neither
     * exists.
     */
    fun getCurrentUrl(): String? {
        val webView = view?.findViewById<WebView>(ViewIds.webView)

        return webView?.url ?: pendingUrl
    }

    /**
     * Without a view, the URL is stored and loaded in onViewCreated, replacing any earlier pending
     * URL. The progress bar is reset either way.
     */
    fun loadUrl(url: String) {
        if (view?.findViewById<WebView>(ViewIds.webView) != null) {
            val webView = requireView().findViewById<WebView>(ViewIds.webView)
            webView.loadUrl(url)
        } else {
            pendingUrl = url
        }

        val progressBar = view?.findViewById<ProgressBar>(ViewIds.progressBar)
        progressBar?.progress = 0

    }

    /**
     * This method and the back-navigation methods below need the view; requireView throws
     * IllegalStateException without it.
     */
    fun clearHistory() {
        val webView = requireView().findViewById<WebView>(ViewIds.webView)
        webView.clearHistory()
    }

    fun goBack() {
        val webView = requireView().findViewById<WebView>(ViewIds.webView)
        webView.goBack()
    }

    fun canGoBack(): Boolean {
        val webView = requireView().findViewById<WebView>(ViewIds.webView)
        return webView.canGoBack()
    }

    /**
     * Runs page script through a javascript: URL, passing longitude first: longitude 13.4 and
     * latitude 52.5 give setGeolocation(13.4,52.5). Without a view, the script waits as the
     * pending URL. A null location is ignored.
     */
    fun setGeolocation(location: Location?) {
        location?.let {
            loadUrl("javascript:app.utils.setGeolocation(${it.longitude},${it.latitude});")
        }
    }

    /**
     * Only the progress value is reset to 0; the bar's visibility is not changed.
     */
    override fun hideProgress() {
        view?.findViewById<ProgressBar>(ViewIds.progressBar)?.progress = 0
    }

    /**
     * Does nothing when there is no view.
     */
    fun reloadContent() {
        view?.findViewById<WebView>(ViewIds.webView)?.reload()
    }

    /**
     * What the main screen (MainActivity) does for the page: the error screen, the title bar (with
     * share on a product page) and the search bar. A new page hides the search and shows the title.
     */
    interface FragmentCallbacks : ContentChangeListener {
        fun showWebViewError(url: String, message: String)

        fun showTitle()

        fun hideSearch()

        override fun notifyContentChanged() {
            hideSearch()
            showTitle()
        }
    }

    /**
     * Implemented by the host screen; the fragment calls it only while added, except in onDetach.
     */
    interface ContentChangeListener {
        fun notifyContentChanged()
        fun setProductTitleAndShare(productTitle: String, shareText: String)
    }

    companion object {
        /**
         * Bundle key for the start URL, which onViewCreated reads.
         */
        private val ARG_URL = "ARG_URL"
        fun getArgUrl() = ARG_URL

        /**
         * The URL goes into the fragment arguments, which survive fragment recreation, so each new
         * view loads it again.
         */
        @JvmStatic
        fun createWithUrl(url: String): WebViewFragment {
            val fragment = WebViewFragment()
            val args = Bundle()
            args.putString(getArgUrl(), url)
            fragment.arguments = args
            return fragment
        }
    }
}
