/*
 * Decides how the hosting screen reacts to web content. It covers which URLs the WebView must not
 * load itself and where those go, file downloads, sharing of product pages, and consent data
 * passed to the web side. Translation, permission checks and the GDPR update run on the IO
 * scheduler and report back on the main thread. Each subscription is added to the inherited
 * disposables so the base presenter can dispose it. shouldOverrideUrl and navigateToUrl test the
 * same conditions in the same order, so a new case added to one must be added to the other.
 */
package app.di


import timber.log.Timber
import android.os.Build
import android.webkit.URLUtil
import app.gdpr.ApplyGdprPreferences
import app.locale2.FileDownloader
import app.permission.PermissionResult
import app.permission.StoragePermissionChecker
import app.rx.observeOnMainCompletable
import app.rx.observeOnMainSingle
import app.rx.subscribeOnIoCompletable
import app.rx.subscribeOnIoSingle
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.sharelink.ShareLinkBuilder
import app.translation4.BatchTranslateUseCase
import app.uri.UriHelper
import app.urlfilter.UrlFilterUseCase
import app.di.prefs.LocalizedUrlMatcher
import com.ellelia.feature.domain.usecase.GetConsentCategoriesJsonUseCase
import com.ellelia.feature.domain.usecase.OptInConsentCategoryUseCase
import app.mvp.BasePresenter

class WebViewPresenter(
        private val view: FragmentRouter,
        private val fileDownloader: FileDownloader,
        private val storagePermissionObtainer: StoragePermissionChecker,
        private val translateUseCase: BatchTranslateUseCase,
        private val urlChecker: LocalizedUrlMatcher,
        private val uriParser: UriHelper,
        private val isBlacklistedUrlUseCase: UrlFilterUseCase,
        private val loadShareUrlUseCase: ShareLinkBuilder,
        private val updateGdprSettingsUseCase: ApplyGdprPreferences,
        private val optInConsentCategoryUseCase: OptInConsentCategoryUseCase,
        private val getConsentInformationForWebUseCase: GetConsentCategoriesJsonUseCase
) : BasePresenter<Any?>() {

    private fun resolveShareUrl(url: String): String {
        return loadShareUrlUseCase.buildShareLink(ShareLinkBuilder.Params(url))
    }

    fun onPageFinished() {
    }

    /**
     * Nothing is shown here. The GDPR update runs on IO and its outcome is only logged. In the
     * positional subscribeBy form, the first lambda handles errors and the second handles
     * completion.
     */
    private fun showGdprSettings() {
        disposables.add(
                        updateGdprSettingsUseCase.execute().subscribeOnIoCompletable().observeOnMainCompletable().subscribeBy(
                        { Timber.e(it) },
                        { Timber.d("GDPR settings updated") }
                )
        )
    }

    /**
     * The success lambda reads results by position. translateAll must therefore return the texts
     * in the order the keys were requested, and reordering the keys changes which text becomes the
     * message, the confirm label or the cancel label.
     */
    private fun showStoragePermissionDialog() {
        disposables.add(
                        translateUseCase.translateAll(
                                listOf(
                                        "APP.PERMISSION.STORAGE.DENIED",
                                        "APP.GLOBAL.OK",
                                        "APP.GLOBAL.CANCEL"
                                )
                        ).subscribeOnIoSingle().observeOnMainSingle().subscribeBy(
                        { Timber.e(it) },
                        {
                            view.showConfirm(
                                    it[0].value,
                                    it[1].value,
                                    it[2].value
                            )
                        }
                )
        )
    }

    /**
     * As above, result 0 is the message and result 1 is the button label, matching the key order.
     */
    private fun showStorageInfoDialog() {
        disposables.add(
                        translateUseCase.translateAll(
                                listOf(
                                        "APP.PERMISSION.STORAGE.INFO",
                                        "APP.GLOBAL.OK"
                                )
                        ).subscribeOnIoSingle().observeOnMainSingle().subscribeBy(
                        { Timber.e(it) },
                        {
                            view.showAlert(
                                    it[0].value,
                                    it[1].value
                            )
                        }
                )
        )
    }

    private fun showShareDialog(url: String) {
        disposables.add(
                        translateUseCase.translateAll(
                                listOf(
                                        "APP.PDP.TITLE",
                                        "APP.PDP.SHARE.MESSAGE"
                                )
                        ).subscribeOnIoSingle().observeOnMainSingle().subscribeBy(
                        { Timber.e(it) },
                        {
                            val shareUrl = resolveShareUrl(uriParser.clearQuery(url))
                            view.shareContent(
                                    it[0].value,
                                    it[1].value + "\n" + shareUrl
                            )
                        }
                )
        )
    }

    fun onPageLoaded() {
        view.hideProgress()
    }

    private fun openExternal(url: String) {
        view.openInBrowser(url)
    }

    /**
     * A given fileName wins. Only when it is null is a name guessed by URLUtil from the URL, the
     * Content-Disposition header and the MIME type.
     */
    fun downloadFile(url: String, fileName: String?, contentDisposition: String?, mimetype: String?) {
        val name = fileName ?: URLUtil.guessFileName(url, contentDisposition, mimetype)
        // From Android 10 the download starts without a storage permission check. Below that, the
        // permission result decides whether the download happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            fileDownloader.download(url, name)
        } else {
            disposables.add(
                            storagePermissionObtainer.checkStoragePermission().subscribeOnIoSingle().observeOnMainSingle().subscribeBy(
                            { Timber.e(it) },
                            {
                                when (it) {
                                    PermissionResult.GRANTED -> fileDownloader.download(url, name)
                                    // When permission is permanently denied or denied, nothing is
                                    // downloaded. The user only sees a dialog and must start the
                                    // download again.
                                    PermissionResult.PERMANENTLY_DENIED -> showStoragePermissionDialog()
                                    PermissionResult.DENIED -> showStorageInfoDialog()
                                }
                            }
                    )
            )
        }
    }

    /**
     * Runs synchronously on the caller's thread, unlike the Rx-based calls in this class.
     */
    fun getConsentInformation(): String {
        return getConsentInformationForWebUseCase.execute()
    }

    fun updateConsentCategory(categoryId: String, optIn: Boolean) {
        // Runs synchronously, and any result of the opt-in is not observed.
        optInConsentCategoryUseCase.optInCategory(
                OptInConsentCategoryUseCase.CategoryOptInParams(categoryId, optIn)
        )
    }

    fun callJavaScriptHandler(callHandlerID: String, jsonData: String) {
        view.callBridgeHandler(callHandlerID, jsonData)
    }

    /**
     * Returns true for URLs the WebView must not load itself and false for everything else,
     * including a null URL.
     */
    fun shouldOverrideUrl(url: String?): Boolean {
        val trimmedUrl = url?.trim()
        return if (url != null && trimmedUrl != null) {
            when {
                // Deep link (only to internal handler!)
                uriParser.hasScheme(url, "ms-app") -> {
                    true
                }
                // external link
                trimmedUrl.startsWith("mailto:") -> {
                    // open mail
                    true
                }
                // external link
                trimmedUrl.startsWith("tel:") -> {
                    // dial call
                    true
                }
                // external link
                isBlacklistedUrlUseCase.isUrlFiltered(UrlFilterUseCase.Params(trimmedUrl)) -> {
                    true
                }
                // A home URL is intercepted, but navigateToUrl takes no action for it, so the
                // WebView stays on its current page.
                urlChecker.isHomeUrl(trimmedUrl) -> {
                    true
                }
                else -> {
                    false
                }
            }
        } else {
            false
        }
    }

    /**
     * A null URL is ignored.
     */
    fun navigateToUrl(url: String?) {
        url?.let {
            val trimmedUrl = it.trim()
            if (trimmedUrl != null) {
                // query parameters may carry credentials, so they are not logged
                Timber.d("Navigate to URL: ${trimmedUrl.substringBefore('?')}")
                when {
                    // unique set username url
                    isSetUsernameUrl(it) -> {
                        showGdprSettings()
                    }
                    // Deep link (only to internal handler!)
                    uriParser.hasScheme(it, "ms-app") -> {
                        // The untrimmed URL is handed to the view.
                        view.openDeepLink(it)
                    }
                    // external link
                    trimmedUrl.startsWith("mailto:") -> {
                        // open mail
                        openExternal(trimmedUrl)
                    }
                    // external link
                    trimmedUrl.startsWith("tel:") -> {
                        // dial call
                        openExternal(trimmedUrl)
                    }
                    // external link
                    isBlacklistedUrlUseCase.isUrlFiltered(UrlFilterUseCase.Params(trimmedUrl)) -> {
                        openExternal(trimmedUrl)
                    }
                    // do nothing
                    urlChecker.isHomeUrl(trimmedUrl) -> {
                        handleEmptyAction()
                    }
                    else -> {
                    }
                }
            }
        }
    }

    private fun isSetUsernameUrl(url: String): Boolean {
        return url.contains("ms-app://setUsername")
    }

    private fun handleEmptyAction() {
        // do nothing
    }

    /**
     * An invalid URL is ignored. A valid URL that is not a product page does not open the share
     * dialog and only tells the view its content changed.
     */
    fun shareUrl(url: String) {
        if (urlChecker.isValidUrl(url)) {
            if (urlChecker.isProductUrl(url)) {
                showShareDialog(url)
            } else {
                view.onContentChanged()
            }
        }
    }

}
