/*
 * Checks how the push provider chooses between Airship and Firebase and what it passes on to
 * Airship. setUp loads the app configuration, refreshes remote config, saves German and turns the
 * notifications preference on, and tearDown restores the build's own Firebase app. With the
 * build's project and marketing consent, Airship receives the token, named user, tags, analytics
 * id and opened notifications, and logout clears the named user. Without consent Airship is left
 * unchanged. With another project id Firebase becomes the platform, and Airship's user
 * notifications are switched off.
 */
package app.messaging

import android.os.Bundle
import androidx.preference.PreferenceManager
import app.configuration.SaveUserSelectedLocaleUseCase
import app.di4.AppComponentFactory
import app.provider.PushRegistrar
import com.ellelia.app.application.view.MainApplication
import com.ellelia.categories.Category
import com.ellelia.feature.domain.usecase.OptInConsentCategoryUseCase.CategoryOptInParams
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.urbanairship.UAirship
import com.urbanairship.push.NotificationInfo
import com.urbanairship.push.PushMessage
import host.AppTestRunner
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import shopserver.ShopServer
import java.util.Locale

@RunWith(AppTestRunner::class)
class MessagingProviderTest {

    private val shop = ShopServer.start()
    private val application get() = RuntimeEnvironment.getApplication()
    private val component get() = (application as MainApplication).component as AppComponentFactory
    private val auth get() = component.authenticationInteractor()
    private val airship get() = UAirship.shared()

    @Before
    fun setUp() {
        component.updateAppConfigUseCase().execute().subscribeOn(Schedulers.io()).blockingAwait()
        component.firebaseRemoteConfig().reset()
        component.remoteConfigManager().fetchRemoteConfig().blockingAwait()
        component.saveUserSelectedLocaleUseCase().execute(SaveUserSelectedLocaleUseCase.Params(Locale.GERMANY))
        // The user's notifications switch (the settings screen keeps it there) is on.
        PreferenceManager.getDefaultSharedPreferences(application).edit().putBoolean("pref_key_notifications_switch", true).commit()
    }

    @After
    fun tearDown() {
        shop.stop()
        useFirebaseProject(null)
    }

    /** The build's Firebase project (google-services' project_id, Airship's), or another project's id. */
    private fun useFirebaseProject(projectId: String?) {
        // Deletes the running default app first, because Firebase refuses to initialize a second
        // default app while one exists.
        FirebaseApp.getInstance().delete()
        val options = FirebaseOptions.fromResource(application)!!
        // Null keeps the options from resources unchanged. Any id copies those options with only
        // the project id replaced.
        FirebaseApp.initializeApp(application, projectId?.let { FirebaseOptions.Builder(options).setProjectId(it).build() } ?: options)
    }

    private fun optInMarketing() = component.optInConsentCategoryUseCase().optInCategory(CategoryOptInParams("marketing", true))

    private fun login() {
        auth.saveUserNameAndPassword("anna.berg@example.com", "Kirschblüte-42")
        // Blocks until the background login finishes, so the named user is set by the time the
        // next line reads it.
        auth.doBackgroundLogin().subscribeOn(Schedulers.io()).blockingGet()
    }

    private fun logout() = auth.doBackgroundLogout().subscribeOn(Schedulers.io()).blockingGet()

    /**
     * Calls Airship's registered listener directly, as if the user had opened a notification whose
     * extras carry the URL under the key URL.
     */
    private fun openNotification(url: String) = airship.pushManager.notificationListener
        .onNotificationOpened(NotificationInfo(PushMessage(Bundle().apply { putString("URL", url) }), 7))

    @Test
    fun theBuildsOwnProjectPushesThroughAirship() {
        optInMarketing()

        val push = component.pushProvider()
        // ua is the Airship platform here, and the token is Airship's channel id.
        assertEquals("ua", push.platform)
        assertEquals(airship.channel.id, push.pushToken)

        login()
        assertEquals("P-100231", airship.contact.namedUserId)

        component.languageTagUpdater().applyLanguageTags("de_DE")
        component.categoryTagUpdater().applyCategory(Category("4711", "Kaffeemaschinen"))
        // containsAll allows other tags already on the process-wide channel to remain.
        assertTrue(airship.channel.tags.containsAll(listOf("DE", "EN", "Kaffeemaschinen")))

        component.pushRegistrar().registerClient(PushRegistrar.Params("ga-client-1")).blockingAwait()
        // The client id is stored under the GA_CID associated identifier.
        assertEquals("ga-client-1", airship.analytics.associatedIdentifiers.ids["GA_CID"])

        openNotification("https://localhost:8443/de/abholschein/77")
        // Opening the notification keeps its URL as the provider's pickup ticket URL.
        assertEquals("https://localhost:8443/de/abholschein/77", push.pickupTicketUrl)

        logout()
        assertNull(airship.contact.namedUserId)
    }

    @Test
    fun withoutTheMarketingConsentAirshipIsToldNothing() {
        // Captures Airship's state first, because its channel and contact outlive each test. The
        // asserts compare against this snapshot rather than fixed values.
        val tags = airship.channel.tags
        val namedUser = airship.contact.namedUserId
        val clientId = airship.analytics.associatedIdentifiers.ids["GA_CID"]

        val push = component.pushProvider()
        push.setPushNamedUser("P-999")
        component.languageTagUpdater().applyLanguageTags("en_GB")
        push.setGoogleAnalyticsClientId("ga-client-2")

        // Without consent there is no token, and each call above left Airship as it was.
        assertNull(push.pushToken)
        assertEquals(namedUser, airship.contact.namedUserId)
        assertEquals(tags, airship.channel.tags)
        assertEquals(clientId, airship.analytics.associatedIdentifiers.ids["GA_CID"])
    }

    @Test
    fun anotherProjectPushesThroughFirebase() {
        useFirebaseProject("another-project")
        // Turned on first, so the assert below shows that switching to Firebase turned it off.
        airship.pushManager.userNotificationsEnabled = true
        optInMarketing()

        assertEquals("fcm", component.pushProvider().platform)
        // Airship stays registered only while it is the provider.
        assertFalse(airship.pushManager.userNotificationsEnabled)
    }
}
