/*
 * Tests the product scan handler against the shop server. Scanning an EAN looks up the article and
 * opens its product page through a UrlNavigator. A Timber tree planted per test instance collects
 * log messages so lookup problems can be counted. tearDown uproots it, or it would keep collecting
 * during later tests.
 */
package app.scan

import app.di4.AppComponentFactory
import app.navigation.UrlNavigator
import com.ellelia.app.application.view.MainApplication
import host.AppTestRunner
import host.awaitUntil
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import shopserver.ShopServer
import timber.log.Timber

@RunWith(AppTestRunner::class)
class ProductScanHandlerTest {

    private val shop = ShopServer.start()
    private val component get() = (RuntimeEnvironment.getApplication() as MainApplication).component as AppComponentFactory
    private val warnings = mutableListOf<String>()
    /**
     * Collects messages of every priority, so the count below filters on the message text.
     */
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { warnings += message }
    }.also { Timber.plant(it) }

    @After
    fun tearDown() {
        Timber.uproot(tree)
        shop.stop()
    }

    /** Scans the EAN as MainActivity hands it on and returns the URLs opened once the lookup ends. */
    private fun scan(ean: String): List<String?> {
        val opened = mutableListOf<String?>()
        val lookup = component.productScanHandler(object : UrlNavigator {
            override fun openUrl(url: String?) { opened += url }
        }).handle(ean)
        // handle returns the lookup's disposable. Waiting for disposal means the lookup has ended,
        // whether or not it opened a URL.
        awaitUntil { lookup.isDisposed }
        return opened
    }

    @Test
    fun knownEanOpensTheProductPage() {
        assertEquals(listOf(shop.baseUrl() + "de/product/_fineliner-black-1234567.html"), scan("4006381333931"))
        // The lookup sends the article number found for the EAN as the products query.
        assertTrue(shop.requests().last().contains("products=1234567"))
    }

    @Test
    fun unknownEanOrFailedLookupOpensNothingAndIsLogged() {
        assertEquals(emptyList<String>(), scan("0000000000000"))
        // An unknown EAN makes one request and opens nothing.
        assertEquals(1, shop.requests().size)
        // Stopping the server makes the next lookup fail, which covers the failed-request path.
        shop.stop()
        assertEquals(emptyList<String>(), scan("4006381333931"))
        // One matching log message for each case: the unknown EAN and the failed request.
        assertEquals(2, warnings.count { it.contains("EAN") })
    }

    @Test
    fun serverRefusesAWrongApiKey() {
        val refused = assertThrows(HttpException::class.java) {
            // Calls the API directly with a wrong key. The HttpException carries the response
            // status.
            component.nfcApi().getNfcEslArticleMapping("4006381333931", "wrong-key").subscribeOn(Schedulers.io()).blockingGet()
        }
        assertEquals(403, refused.code())
    }
}
