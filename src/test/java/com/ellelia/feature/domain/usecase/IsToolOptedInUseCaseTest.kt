/*
 * Checks how choices made for a category of the consent layer reach that category's tools, and how
 * the WebView's consent JSON reports them. refresh loads the app configuration from the shop
 * server; the configuration defines each category's tools. Before each test, Remote Config is
 * reset and fetched again. After each test, an empty template is published. Together these keep a
 * template published by one test out of the next.
 */
package com.ellelia.feature.domain.usecase

import app.di4.AppComponentFactory
import com.ellelia.app.application.view.MainApplication
import com.ellelia.feature.domain.usecase.IsToolOptedInUseCase.ConsentToolKey
import com.ellelia.feature.domain.usecase.OptInConsentCategoryUseCase.CategoryOptInParams
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import host.AppTestRunner
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import shopserver.ShopServer

@RunWith(AppTestRunner::class)
class IsToolOptedInUseCaseTest {

    private val shop = ShopServer.start()
    private val component get() = (RuntimeEnvironment.getApplication() as MainApplication).component as AppComponentFactory

    @Before
    fun setUp() {
        // Reset drops previously fetched values; the fetch then loads whatever template is
        // currently published.
        component.firebaseRemoteConfig().reset()
        component.remoteConfigManager().fetchRemoteConfig().blockingAwait()
    }

    @After
    fun tearDown() {
        shop.stop()
        // Publishes an empty template so later fetches carry no consent_enabled value from this
        // class.
        FirebaseRemoteConfig.publishTemplate(emptyMap())
    }

    private fun refresh() = component.updateAppConfigUseCase().execute().subscribeOn(Schedulers.io()).blockingAwait()

    private fun optIn(category: String, value: Boolean) =
        component.optInConsentCategoryUseCase().optInCategory(CategoryOptInParams(category, value))

    private fun optedIn(key: ConsentToolKey) = component.isToolOptedInUseCase().isToolOptedIn(key)

    @Test
    fun aCategorysChoiceReachesItsToolsAndTheWebViewsConsentJson() {
        refresh()
        // Opting marketing in turns on its two tools, AIRSHIP and FIREBASE_MESSAGING, and leaves
        // the analytics tools off.
        optIn("marketing", true)

        assertTrue(optedIn(ConsentToolKey.AIRSHIP) && optedIn(ConsentToolKey.FIREBASE_MESSAGING))
        assertFalse(optedIn(ConsentToolKey.ANALYTICS) || optedIn(ConsentToolKey.PRUDSYS))
        // The JSON lists every category in order (necessary, analytics, marketing), each with its
        // own opt-in and each tool's opt-in under the tool ids of the configuration. Untouched
        // categories stay false.
        assertEquals("""[{"category":"necessary","opt-in":false,"tools":[{"tool":"session","opt-in":false}]},""" +
            """{"category":"analytics","opt-in":false,"tools":[{"tool":"goa","opt-in":false},{"tool":"prd","opt-in":false}]},""" +
            """{"category":"marketing","opt-in":true,"tools":[{"tool":"ura","opt-in":true},{"tool":"fcm","opt-in":true}]}]""",
            component.getConsentCategoriesJsonUseCase().execute())

        // Opting the category out again takes its tools with it.
        optIn("marketing", false)
        assertFalse(optedIn(ConsentToolKey.AIRSHIP))
    }

    @Test
    fun aToolOutsideTheConsentLayerIsOptedInOnlyWhileTheFeatureIsOff() {
        // No configuration yet: the category is stored, but no tool is known.
        optIn("analytics", true)
        // Without a configuration the analytics category is stored, but no tool maps to it, so
        // ANALYTICS stays off.
        assertFalse(optedIn(ConsentToolKey.ANALYTICS))

        // With consent_enabled false, ANALYTICS reads as opted in even though no configuration was
        // loaded.
        FirebaseRemoteConfig.publishTemplate(mapOf("consent_enabled" to "false"))
        component.firebaseRemoteConfig().reset()
        component.remoteConfigManager().fetchRemoteConfig().blockingAwait()
        assertTrue(optedIn(ConsentToolKey.ANALYTICS))
    }

    @Test
    fun clearingForgetsTheChoicesAndTheAnsweredModal() {
        refresh()
        optIn("analytics", true)
        component.consentSettingsRepository().saveConsentModalWasShown()

        // Invokes the use case as a function; it forgets both the category choices and the record
        // that the modal was shown.
        component.clearConsentSettingsUseCase()()

        assertFalse(optedIn(ConsentToolKey.ANALYTICS))
        // isConsentGiven is nullable; after clearing it is false.
        assertFalse(component.consentStatusChecker().isConsentGiven()!!)
    }
}
