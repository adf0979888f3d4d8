/*
 * The interfaces that the WebView page's collaborators talk to. The presenter asks the page for
 * dialogs, sharing, the browser, deep links and bridge answers, and the bridge asks its host to
 * download files and open the app's settings.
 */
package app.di

/**
 * The WebView page (WebViewFragment) as its presenter (WebViewPresenter) sees it.
 */
interface FragmentRouter {
    fun showConfirm(message: String, okLabel: String, cancelLabel: String)

    fun showAlert(message: String, okLabel: String)

    fun shareContent(productTitle: String, shareText: String)

    fun openInBrowser(url: String)

    fun callBridgeHandler(callHandlerID: String, jsonData: String)

    fun openDeepLink(url: String)

    fun onContentChanged()

    fun hideProgress()
}

/** Starts a file download (the web bridge's pickup-ticket pass). */
interface DownloadFileListener {
    /**
     * fileName, contentDisposition and mimeType may each be null.
     */
    fun downloadFile(url: String, fileName: String?, contentDisposition: String?, mimeType: String?)
}

/** The WebView page as the bridge sees it: it downloads files and opens the app's system settings. */
interface WebViewHost : DownloadFileListener {
    fun openAppSettings()
}
