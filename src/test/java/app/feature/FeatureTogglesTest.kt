/*
 * Checks three things about the feature toggles. They follow Remote Config values once a fetch
 * activates them, in-app defaults hold while the fetch interval has not passed, and the location
 * features follow the app configuration. setUp resets Remote Config so each test starts as a new
 * install. tearDown publishes an empty template because the published template is shared and would
 * otherwise reach the next test.
 */
package app.feature

import android.Manifest
import app.di4.AppComponentFactory
import app.features.FeatureFlag.APP_TOP_BANNER
import app.features.FeatureFlag.BOTTOM_APP_BAR
import app.features.FeatureFlag.CONSENT
import app.features.FeatureFlag.GIMBAL
import app.features.FeatureFlag.LOCALIZATION
import app.features.FeatureFlag.NATIVE_SERP
import app.features.FeatureFlag.REACT_SERP
import com.ellelia.app.application.view.MainApplication
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import host.AppTestRunner
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer

@RunWith(AppTestRunner::class)
class FeatureTogglesTest {

    private val app get() = RuntimeEnvironment.getApplication() as MainApplication
    private val component get() = app.component as AppComponentFactory

    @Before
    fun setUp() {
        // Each test is a new install: nothing fetched yet.
        component.firebaseRemoteConfig().reset()
    }

    @After
    fun tearDown() = FirebaseRemoteConfig.publishTemplate(emptyMap())

    @Test
    fun remoteConfigValuesThatTheFetchActivatesReachTheFeatureToggles() {
        // String values are read per flag: a 1 turns the bottom bar on, a 2 for the search page
        // selects the React page over the native one, and the consent and banner keys take
        // booleans.
        FirebaseRemoteConfig.publishTemplate(mapOf("android_bottom_app_bar" to "1", "consent_enabled" to "false",
            "android_native_search_result_page" to "2", "app_top_banner_enabled" to "true"))

        component.remoteConfigManager().fetchRemoteConfig().blockingAwait()

        val features = component.featureAvailability()
        assertTrue(features.isFeatureEnabled(BOTTOM_APP_BAR))
        assertFalse(features.isFeatureEnabled(CONSENT))
        assertTrue(features.isFeatureEnabled(REACT_SERP))
        assertFalse(features.isFeatureEnabled(NATIVE_SERP))
        assertTrue(features.isFeatureEnabled(APP_TOP_BANNER))
    }

    @Test
    fun inAppDefaultsHoldUntilTheFetchIntervalHasPassed() {
        // The first fetch, with nothing published, starts the fetch interval.
        component.remoteConfigManager().fetchRemoteConfig().blockingAwait()
        FirebaseRemoteConfig.publishTemplate(mapOf("android_bottom_app_bar" to "1", "consent_enabled" to "false"))
        // This second fetch falls within the interval and does not take the new template, so the
        // defaults remain: bottom bar off, consent on.
        component.remoteConfigManager().fetchRemoteConfig().blockingAwait()

        val features = component.featureAvailability()
        assertFalse(features.isFeatureEnabled(BOTTOM_APP_BAR))
        assertTrue(features.isFeatureEnabled(CONSENT))
    }

    @Test
    fun gimbalFollowsItsOwnFeatureOfTheAppConfiguration() {
        // The server is only needed for the refresh and is stopped in finally even when the
        // refresh throws.
        val shop = ShopServer.start()
        try {
            component.updateAppConfigUseCase().execute().subscribeOn(Schedulers.io()).blockingAwait()
        } finally {
            shop.stop()
        }
        // With the fine location permission granted, localization reports enabled while GIMBAL
        // stays off as the configuration sets it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

        val features = component.featureAvailability()
        assertTrue(features.isFeatureEnabled(LOCALIZATION))
        assertFalse(features.isFeatureEnabled(GIMBAL))
    }
}
