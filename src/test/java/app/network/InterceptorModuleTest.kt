/*
 * Sends requests through the app's OkHttpClient to test endpoints added on the local shop server,
 * and checks what its interceptors add. One endpoint sets or expires a session cookie; the other
 * echoes the cookie, flow id, user agent and query as four lines, which get splits so they can be
 * read by index. The cookie test also checks that OkHttp and the WebView cookie manager share one
 * store.
 */
package app.network

import android.webkit.CookieManager
import app.di4.AppComponentFactory
import com.ellelia.app.application.view.MainApplication
import host.AppTestRunner
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import shopserver.ShopServer

@RunWith(AppTestRunner::class)
class InterceptorModuleTest {

    private val shop = ShopServer.start().apply {
        // The test's own endpoints: one that sets or expires a session cookie, one that echoes the
        // request's cookie, flow id, user agent and query.
        route("/test/session") { exchange ->
            val value = exchange.requestURI.path.substringAfter("/test/session/")
            // An empty value gets an Expires date in the past, which tells the client to delete
            // the cookie.
            val expiry = if (value.isEmpty()) "; Expires=Thu, 01 Jan 1970 00:00:00 GMT" else ""
            exchange.responseHeaders.add("Set-Cookie", "session=$value; Path=/$expiry")
            ShopServer.send(exchange, 200, "text/plain", "")
        }
        route("/test/echo") { exchange ->
            val headers = exchange.requestHeaders
            // A missing header or query becomes the text null through joinToString. That is why
            // index 0 is later compared with the string null.
            ShopServer.send(exchange, 200, "text/plain", listOf(headers.getFirst("Cookie"), headers.getFirst("x-flow-id"),
                headers.getFirst("User-Agent"), exchange.requestURI.query).joinToString("\n"))
        }
    }
    private val component get() = (RuntimeEnvironment.getApplication() as MainApplication).component as AppComponentFactory

    @After
    fun tearDown() = shop.stop()

    /**
     * Splits the body on newlines, so the echo lines are 0 cookie, 1 flow id, 2 user agent and 3
     * query.
     */
    private fun get(path: String): List<String> =
        component.okHttpClient().newCall(Request.Builder().url(shop.baseUrl() + path).build()).execute()
            .use { it.body!!.string().split("\n") }

    @Test
    fun cookiesThatTheServerSetsAreSentBackAndExpiredOnesRemovedFromTheOneStore() {
        get("test/session/abc123")
        assertEquals("session=abc123", get("test/echo")[0])
        // The same cookie is visible to the WebView's CookieManager and to the app's cookie store.
        assertEquals("session=abc123", CookieManager.getInstance().getCookie(shop.baseUrl()))
        assertEquals("session=abc123", component.cookieStore().getCookieHeader(shop.baseUrl()))

        get("test/session/")
        assertEquals("null", get("test/echo")[0])
        assertNull(component.cookieStore().getCookieHeader(shop.baseUrl()))
    }

    @Test
    fun requestsCarryAFreshFlowIdTheUserAgentAndTheDeviceId() {
        val first = get("test/echo")
        val second = get("test/echo?forceDeviceId=7")

        // Each request gets a new flow id, so two calls differ.
        assertNotEquals(first[1], second[1])
        assertTrue(first[2].endsWith(" MSApp/3.60.4"))
        // With no forceDeviceId in the URL, one is added. A URL that already has one keeps its
        // value.
        assertEquals("forceDeviceId=-111", first[3])
        assertEquals("forceDeviceId=7", second[3])
    }
}
