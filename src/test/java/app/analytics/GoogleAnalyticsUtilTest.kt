/*
 * Checks what reaches Firebase Analytics through a recorder: an experiment value activated by
 * Remote Config, and the parameters of events built with one, three and four arguments.
 */
package app.analytics

import app.di4.AppComponentFactory
import com.ellelia.app.application.view.MainApplication
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import host.AppTestRunner
import host.FirebaseAnalyticsRecorder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class GoogleAnalyticsUtilTest {

    private val component get() = (RuntimeEnvironment.getApplication() as MainApplication).component as AppComponentFactory
    private val analytics = FirebaseAnalyticsRecorder()

    @After
    fun tearDown() {
        analytics.stop()
        // Publishes an empty template so an experiment set by one test does not carry into the
        // next.
        FirebaseRemoteConfig.publishTemplate(emptyMap())
    }

    @Test
    fun anExperimentThatRemoteConfigActivatesReachesFirebaseAnalytics() {
        FirebaseRemoteConfig.publishTemplate(mapOf("android_bottom_app_bar" to "1"))
        // Reset after publishing, so the fetch below gets the new template rather than values
        // already held.
        component.firebaseRemoteConfig().reset()

        component.remoteConfigManager().fetchRemoteConfig().blockingAwait()

        assertEquals("app", analytics.event("T19_004_BottomAppbar_V1").getString("_o"))
    }

    @Test
    fun eventsCarryTheirActionLabelAndInfo() {
        val util = component.googleAnalyticsUtil()

        util.trackEvent("Drawer")
        util.trackEvent("Search", "Suggestion", "Kaffee")
        util.trackEvent("Basket", "Open", "Header", "3 items")

        // With only a name, the event has no action parameter at all, not an empty one.
        assertFalse(analytics.event("Drawer").containsKey(GoogleAnalyticsUtil.ACTION))
        analytics.event("Search").let {
            // Three arguments fill action and label, and info stays null.
            assertEquals(listOf("Suggestion", "Kaffee", null), listOf(it.getString("action"), it.getString("label"), it.getString("info")))
        }
        analytics.event("Basket").let {
            assertEquals(listOf("Open", "Header", "3 items"), listOf(it.getString("action"), it.getString("label"), it.getString("info")))
        }
    }
}
