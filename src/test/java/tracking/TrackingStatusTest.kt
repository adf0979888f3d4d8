/*
 * Checks that share-product and service-app tracking reach the shop server only once the analytics
 * preference is on. Each test instance starts its own server and stops it afterwards. The server's
 * tracking settings endpoint, called through the app's own OkHttp client, reports the counted
 * events as JSON.
 */
package tracking

import androidx.preference.PreferenceManager
import app.di4.AppComponentFactory
import com.ellelia.app.application.view.MainApplication
import host.AppTestRunner
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import shopserver.ShopServer

/** Share-product tracking (MainPresenter's) and service-app tracking (the splash screen's). */
@RunWith(AppTestRunner::class)
class TrackingStatusTest {

    private val shop = ShopServer.start()
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication
    private val component get() = app.component as AppComponentFactory

    @After
    fun tearDown() = shop.stop()

    /**
     * Runs the Completable on the IO scheduler and blocks until it ends, so each tracking call has
     * finished before the next line.
     */
    private fun Completable.await() = subscribeOn(Schedulers.io()).blockingAwait()

    private fun trackShareProductAndServiceApp() {
        component.trackShareProductUseCase().execute().await()
        component.serviceAppTrackingUseCase().execute().await()
    }

    /** What the server keeps for this client, asked through the app's own HTTP client. */
    private fun serverState() = component.okHttpClient()
        .newCall(Request.Builder().url(shop.baseUrl() + "app/tracking/settings").build()).execute().body!!.string()

    @Test
    fun eventsAreCountedOnlyWhileTheAnalyticsSwitchIsOn() {
        trackShareProductAndServiceApp()
        assertEquals("""{"settings":{},"events":{}}""", serverState())

        // commit, not apply, so the switch is stored before the next tracking call reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_key_analytics_switch", true).commit()
        trackShareProductAndServiceApp()
        // A third share-product call overall. The two before the switch count nothing, which gives
        // share_product 2 and service_app 1 below.
        component.trackShareProductUseCase().execute().await()

        assertEquals("""{"settings":{},"events":{"share_product":2,"service_app":1}}""", serverState())
    }
}
