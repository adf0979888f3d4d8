package app.di

/**
 * The WebView page (WebViewFragment) as its presenter (WebViewPresenter) sees it. The presenter's
 * names are defaults that call the fragment's.
 */
interface FragmentRouter {
    fun showConfirm(message: String, okLabel: String, cancelLabel: String)

    fun showAlert(message: String, okLabel: String)

    fun shareContent(productTitle: String, shareText: String)

    fun openInBrowser(url: String)

    fun callBridgeHandler(callHandlerID: String, jsonData: String)

    fun sendBridgeResult(url: String)

    fun onContentChanged()

    fun hideProgress()

    fun showStoragePermissionDialog(message: String, okLabel: String, cancelLabel: String) =
        showConfirm(message, okLabel, cancelLabel)

    fun showStorageInfoDialog(message: String, okLabel: String) = showAlert(message, okLabel)

    fun showShareDialog(productTitle: String, shareText: String) = shareContent(productTitle, shareText)

    fun openExternalLink(url: String?) {
        if (url != null) openInBrowser(url)
    }

    fun callJavaScriptHandler(callHandlerID: String, jsonData: String) = callBridgeHandler(callHandlerID, jsonData)

    fun openDeepLink(url: String) = sendBridgeResult(url)

    fun openHomeScreen() = onContentChanged()
}

/** Starts a file download (the web bridge's pickup-ticket pass); callers call it downloadFile. */
interface DownloadFileListener {
    fun startDownload(url: String, fileName: String?, contentDisposition: String?, mimeType: String?)

    fun downloadFile(url: String, fileName: String?, contentDisposition: String?, mimeType: String?) =
        startDownload(url, fileName, contentDisposition, mimeType)
}

/** The WebView page as the bridge sees it: it downloads files and opens the app's system settings. */
interface WebViewHost : DownloadFileListener {
    fun openAppSettings()
}
