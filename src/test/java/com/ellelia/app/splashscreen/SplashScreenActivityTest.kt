/*
 * Starts the splash activity from the package's launcher intent against a local shop server, then
 * runs the main looper until the launch outcome appears. The outcome is one of four: the main
 * activity with the link, tracking and push set up under consent, the maintenance screen, or the
 * error screen. Retry buttons on both screens are checked through ShadowProcessPhoenix, which
 * records each activity that asked for a restart. That record is cleared before each test.
 */
package com.ellelia.app.splashscreen

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.di4.AppComponentFactory
import app.resources.Strings
import app.resources.ViewIds
import app.ui.screens.ErrorSplashFragment
import app.ui.screens.MaintenanceFragment
import com.ellelia.app.application.view.MainApplication
import com.ellelia.app.mainscreen.MainActivity
import com.sun.net.httpserver.HttpHandler
import androidx.preference.PreferenceManager
import com.ellelia.feature.domain.usecase.OptInConsentCategoryUseCase.CategoryOptInParams
import com.urbanairship.UAirship
import host.AppTestRunner
import io.reactivex.rxjava3.schedulers.Schedulers
import host.ShadowAdvertisingIdClient
import host.ShadowProcessPhoenix
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shopserver.ShopServer

/** From the launcher to the main screen, against the shop server's stand-in. */
@RunWith(AppTestRunner::class)
@Config(shadows = [ShadowProcessPhoenix::class])
class SplashScreenActivityTest {

    private val app get() = RuntimeEnvironment.getApplication() as MainApplication
    private val component get() = app.component as AppComponentFactory
    /**
     * Nullable so that a test can stop the server itself and null it; tearDown's safe call then
     * has nothing left to stop.
     */
    private var shop: ShopServer? = ShopServer.start()

    @Before
    fun setUp() = ShadowProcessPhoenix.rebirths.clear()

    @After
    fun tearDown() {
        shop?.stop()
    }

    /**
     * Uses the real launcher intent, so the activity starts as it would from the home screen. With
     * a url, the intent becomes ACTION_VIEW with that data, as a link opened from outside would
     * arrive. setup() drives the activity through its start-up lifecycle before it is returned.
     */
    private fun launch(url: String? = null): SplashScreenActivity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        url?.let { intent.setAction(Intent.ACTION_VIEW).data = Uri.parse(it) }
        return Robolectric.buildActivity(SplashScreenActivity::class.java, intent).setup().get()
    }

    /**
     * Polls for up to 20 s. Each round idles the main looper so that results posted from io
     * threads run, then returns the first non-null value of what. It sleeps 20 ms between rounds
     * and throws AssertionError at the deadline.
     */
    private fun <T> await(what: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /**
     * The fragment currently in the splash layout container, or null when none is attached.
     */
    private fun SplashScreenActivity.shown() = supportFragmentManager.findFragmentById(ViewIds.splash_screen_layout)

    private fun SplashScreenActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun theLaunchOpensTheMainScreenWithTheLinkItCarries() {
        val url = shop!!.baseUrl() + "en/sale"
        val splash = launch(url)

        // nextStartedActivity stays null until some activity was started, so this waits for the
        // hand-off.
        val started = await { shadowOf(app).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        // The launch link reaches the main activity unchanged, in the EXTRA_OPEN_URL extra.
        assertEquals(url, started.getStringExtra("EXTRA_OPEN_URL"))
        assertTrue(splash.isFinishing)
        // The splash asked the server for the app configuration before handing over.
        assertTrue(shop!!.requests().any { it.startsWith("GET /appconfiguration.json") })
    }

    @Test
    fun withConsentAndTrackingOnTheLaunchHandsTheDevicesAdvertisingIdToPushAndTracksTheServiceApp() {
        // Consent given at an earlier start, with the consent layer loaded.
        component.updateAppConfigUseCase().execute().subscribeOn(Schedulers.io()).blockingAwait()
        // Opting in comes after the configuration is loaded, since without it no tool is known for
        // a category.
        component.optInConsentCategoryUseCase().optInCategory(CategoryOptInParams("analytics", true))
        component.optInConsentCategoryUseCase().optInCategory(CategoryOptInParams("marketing", true))
        // The settings screen's analytics switch lets the service-app event go.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_key_analytics_switch", true).commit()
        launch()

        // Waits until the service_app event has reached the server; the assertions below run only
        // after that.
        await { shop!!.requests().firstOrNull { it.startsWith("POST /app/tracking/events?event=service_app&") } }
        // The shadow's advertising id was both stored in preferences and associated with the push
        // library under GA_CID.
        assertEquals(ShadowAdvertisingIdClient.DEVICE_ID,
            PreferenceManager.getDefaultSharedPreferences(app).getString("pref_key_google_advertisement_id", null))
        assertEquals(ShadowAdvertisingIdClient.DEVICE_ID, UAirship.shared().analytics.associatedIdentifiers.ids["GA_CID"])
    }

    @Test
    fun maintenanceModeShowsTheMaintenanceScreenWhoseRetryRestartsTheAppWithTheConfigurationOutdated() {
        // Serves the data file with its maintenanceMode string switched from false to true. The
        // replace matches that exact text and spacing; if the file differs, nothing changes and
        // the wait below times out.
        shop!!.route("/appconfiguration.json", HttpHandler { exchange ->
            ShopServer.send(exchange, 200, "application/json", shop!!.dataFile("appconfiguration.json")
                .replace("\"maintenanceMode\": \"false\"", "\"maintenanceMode\": \"true\""))
        })
        val splash = launch()

        // Requires both the fragment and its teaser text, so the wait ends only once the text is
        // in place.
        await { (splash.shown() as? MaintenanceFragment)?.takeIf { splash.text(ViewIds.tv_teaser) == "Maintenance" } }
        assertNull(shadowOf(app).nextStartedActivity)
        // The configuration was stored, even though maintenance stopped the launch.
        assertTrue(component.appConfigurationRepository().getLastUpdateTime() > 0)

        // Retry asks for exactly one restart, from this activity, and resets the last update time
        // to 0, marking the configuration outdated.
        splash.findViewById<View>(ViewIds.error_button).performClick()
        assertEquals(listOf(splash), ShadowProcessPhoenix.rebirths)
        assertEquals(0L, component.appConfigurationRepository().getLastUpdateTime())
    }

    @Test
    fun anUnreachableServerShowsTheErrorScreenWhoseRetryRestartsTheApp() {
        // With the server gone, the configuration request fails.
        shop!!.stop()
        shop = null
        val splash = launch()

        await { splash.shown() as? ErrorSplashFragment }
        // The headline, message and button texts all come from string resources.
        assertEquals(splash.getString(Strings.APP_GLOBAL_NO_STORE_CONNECTION_HEADLINE), splash.text(ViewIds.error_headline))
        assertEquals(splash.getString(Strings.APP_GLOBAL_SERVER_ERROR_EXPLANATION), splash.text(ViewIds.error_message))
        assertEquals(splash.getString(Strings.APP_GLOBAL_SERVER_ERROR_RETRY), splash.text(ViewIds.error_button))
        assertNull(shadowOf(app).nextStartedActivity)

        // Retry here also asks for exactly one restart, from this activity.
        splash.findViewById<View>(ViewIds.error_button).performClick()
        assertEquals(listOf(splash), ShadowProcessPhoenix.rebirths)
    }
}
