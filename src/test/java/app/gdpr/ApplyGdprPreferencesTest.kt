/*
 * Checks that applying the stored GDPR switches sends each of them to the push service and to the
 * shop's tracking endpoints. It also checks that nothing is sent while the Remote Config flag is
 * off. setUp writes the switches as the settings screen would. applyStoredSwitches resets and
 * fetches Remote Config before applying, so a template the test published is active. Push service
 * calls are captured by a PushRecorder, and tracking calls by the shop server's request log.
 */
package app.gdpr

import androidx.preference.PreferenceManager
import app.di4.AppComponentFactory
import com.ellelia.app.application.view.MainApplication
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import host.AppTestRunner
import host.PushRecorder
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import shopserver.ShopServer

@RunWith(AppTestRunner::class)
class ApplyGdprPreferencesTest {

    private val shop = ShopServer.start()
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication
    private val component get() = app.component as AppComponentFactory

    // What the app tells the push service.
    private val pushCalls = PushRecorder(component).calls

    @Before
    fun setUp() {
        // The switches as the settings screen stored them.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putBoolean("pref_key_notifications_switch", true)
            .putBoolean("pref_key_analytics_switch", false)
            .putBoolean("pref_key_prudsys_switch", true)
            .commit()
    }

    @After
    fun tearDown() {
        shop.stop()
        FirebaseRemoteConfig.publishTemplate(emptyMap())
    }

    private fun applyStoredSwitches() {
        component.firebaseRemoteConfig().reset()
        component.remoteConfigManager().fetchRemoteConfig().blockingAwait()
        component.applyGdprPreferences().execute().subscribeOn(Schedulers.io()).blockingAwait()
    }

    // The app's HTTP client adds forceDeviceId=-111 to every request.
    private fun trackingRequests() = shop.requests().filter { it.contains("/app/tracking/") }.map { it.removeSuffix("&forceDeviceId=-111") }

    @Test
    fun reapplyingSendsEveryStoredSwitch() {
        applyStoredSwitches()

        // The notifications switch being on yields two push calls, one enabling push and one
        // enabling push tracking.
        assertEquals(listOf("setPushEnabled(true)", "setPushTracking(true)"), pushCalls)
        // Analytics off sends a web GET and a settings POST with enabled=false; each other switch
        // sends one settings POST, in this order.
        assertEquals(listOf("POST /app/tracking/settings?type=notifications&enabled=true",
            "GET /app/tracking/web?enabled=false",
            "POST /app/tracking/settings?type=web&enabled=false",
            "POST /app/tracking/settings?type=prudsys&enabled=true"), trackingRequests())
    }

    @Test
    fun withTheGdprFlagOffNothingIsApplied() {
        FirebaseRemoteConfig.publishTemplate(mapOf("gdpr_preferences_enabled" to "false"))

        applyStoredSwitches()

        // With the flag off, neither the push service nor the tracking endpoints receive anything.
        assertEquals(emptyList<String>(), pushCalls)
        assertEquals(emptyList<String>(), trackingRequests())
    }
}
