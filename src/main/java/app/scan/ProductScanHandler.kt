/*
 * Chains two product API calls into one Maybe: the barcode's mapping gives an article id, and the
 * product data keyed by that id gives a URL. Any empty step ends in onComplete, so success,
 * warning and error each come from exactly one callback.
 */
package app.scan

import app.navigation.UrlNavigator
import app.rx.observeOnMainMaybe
import app.rx.subscribeOnIoMaybe
import com.ellelia.app.model.car.NfcApi
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger

/**
 * Opens the product page of a scanned NFC tag's EAN: the product API maps the barcode to its
 * articles, the first article's product data gives the page URL, which the main screen opens. An
 * unknown barcode or a failed call opens nothing and is logged.
 */
class ProductScanHandler(
    private val nfcApi: NfcApi,
    private val apiKey: String,
    private val urlNavigator: UrlNavigator
) {

    /**
     * Returns the subscription; disposing it drops a lookup still in flight, and the URL is then
     * never opened.
     */
    fun handle(ean: String): Disposable =
        nfcApi.getNfcEslArticleMapping(ean, apiKey)
            .flatMapMaybe { mapping ->
                val articleId = mapping.articleIds.firstOrNull() ?: return@flatMapMaybe Maybe.empty()
                // Only the first article id is looked up, so with mapping ids A and B, B is
                // ignored. The product map is read at that same id, and a missing entry completes
                // empty.
                nfcApi.getProductData(articleId, apiKey).flatMapMaybe { products ->
                    products[articleId]?.let { Maybe.just(it.seoUrl) } ?: Maybe.empty()
                }
            }
            .subscribeOnIoMaybe()
            .observeOnMainMaybe()
            .subscribeBy(
                onSuccess = urlNavigator::openUrl,
                onError = { Logger.error(it, "Product lookup failed for the scanned EAN %s", ean) },
                onComplete = { Logger.warn("No product found for the scanned EAN %s", ean) }
            )
}
