/*
 * Drives the settings fragment inside a plain host activity under Robolectric and checks four
 * things: its preference rows, where each row leads, what toggling a switch stores and sends, and
 * how remote-config flags prune the screen. setUp refreshes the app config and selects the UK
 * locale. showSettings then resets and refetches remote config before adding the fragment, so a
 * test that needs a flag must publish it before calling showSettings. The shop server records
 * every HTTP request, which trackingRequests filters, and PushRecorder collects the calls made to
 * the push service. tearDown stops the server and publishes an empty remote template, so the next
 * test starts without flags.
 */
package app.settings.ui

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.preference.Preference
import androidx.preference.PreferenceGroup
import androidx.preference.TwoStatePreference
import app.configuration.SaveUserSelectedLocaleUseCase
import app.consent.ui2.ConsentSettingsScreenFragment
import app.di4.AppComponentFactory
import com.ellelia.app.application.view.MainApplication
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import host.AppTestRunner
import host.NavigatorActivity
import host.awaitUntil
import host.PushRecorder
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer
import java.util.Locale

/** The settings screen as MainActivity shows it (OPEN_SETTINGS), hosted by a plain activity. */
@RunWith(AppTestRunner::class)
class SettingsFragmentTest {

    /**
     * JUnit creates a new instance for each test, so every test gets its own running server, which
     * tearDown stops.
     */
    private val shop = ShopServer.start()
    /**
     * This is a getter, not a stored value, so the application's component is read again on every
     * use.
     */
    private val component get() = (RuntimeEnvironment.getApplication() as MainApplication).component as AppComponentFactory

    // What the app tells the push service.
    private val pushCalls = PushRecorder(component).calls

    @Before
    fun setUp() {
        // The config has to be loaded before the locale is saved and before any screen asks for
        // translations; blockingAwait on the io scheduler makes the refresh finish before the test
        // body runs.
        component.updateAppConfigUseCase().execute().subscribeOn(Schedulers.io()).blockingAwait()
        component.saveUserSelectedLocaleUseCase().execute(SaveUserSelectedLocaleUseCase.Params(Locale.UK))
    }

    @After
    fun tearDown() {
        shop.stop()
        FirebaseRemoteConfig.publishTemplate(emptyMap())
    }

    /**
     * This runs every task queued on the paused Robolectric main looper, so posted UI work such as
     * clicks and adapter updates finishes synchronously.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * It builds a fully set-up host activity and commits the fragment synchronously with
     * commitNow. It then waits until the push row carries its English title, which shows that the
     * fragment's translations have arrived.
     */
    private fun showSettings(): Pair<NavigatorActivity, SettingsFragment> {
        // Resetting before fetching makes flags published earlier in the same test count, instead
        // of values kept from an earlier fetch.
        component.firebaseRemoteConfig().reset()
        component.remoteConfigManager().fetchRemoteConfig().blockingAwait()
        val activity = Robolectric.buildActivity(NavigatorActivity::class.java).setup().get()
        val settings = SettingsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, settings, "OPEN_SETTINGS").commitNow()
        awaitUntil { settings.pref("pref_key_push").title == "Notifications" }
        return activity to settings
    }

    // The app's HTTP client adds forceDeviceId=-111 to every request.
    private fun trackingRequests() = shop.requests().filter { it.contains("/app/tracking/") }.map { it.removeSuffix("&forceDeviceId=-111") }

    /**
     * This fails with a NullPointerException on a missing key, so a test that expects a row to be
     * absent calls findPreference directly.
     */
    private fun SettingsFragment.pref(key: String) = findPreference<Preference>(key)!!

    /**
     * The tree is walked depth first: each non-null key comes before the keys of its children, so
     * a category key sits just ahead of the switch inside it, as in the expected order below.
     */
    private fun SettingsFragment.keys(group: PreferenceGroup = preferenceScreen): List<String> =
        (0 until group.preferenceCount).map { group.getPreference(it) }
            .flatMap { listOfNotNull(it.key) + if (it is PreferenceGroup) keys(it) else emptyList() }

    /** Clicks the preference's row in the list, as a user would. */
    private fun SettingsFragment.click(key: String) {
        // The adapter gives the row index for the key. Scrolling there and idling makes the
        // RecyclerView bind that row, so a view holder exists to click.
        val position = (listView.adapter as PreferenceGroup.PreferencePositionCallback).getPreferenceAdapterPosition(key)
        listView.scrollToPosition(position)
        idle()
        listView.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    @Test
    fun theScreenShowsItsTranslatedPreferencesAndItsRowsOpenTheirScreens() {
        val (activity, settings) = showSettings()
        // The last switch's title loads separately from the push title that showSettings waits
        // for, so the test waits for it too before reading all titles.
        awaitUntil { settings.pref("pref_key_prudsys_switch").title != null }

        // With default flags there are three app rows, then each category followed by its switch:
        // twelve keys in all.
        assertEquals(listOf("pref_key_localize", "pref_key_push", "pref_key_consent",
            "pref_key_crashreports_category", "pref_key_crashreports_switch",
            "pref_key_urban_category", "pref_key_notifications_switch", "pref_key_privacy",
            "pref_key_analytics_category", "pref_key_analytics_switch",
            "pref_key_prudsys_category", "pref_key_prudsys_switch"), settings.keys())
        assertEquals(listOf("Location", "Notifications", "Privacy settings", "Crash reports", "Send crash reports",
            "Push notifications", "Receive notifications", "Privacy", "Analytics", "Measure usage",
            "Recommendations", "Personal recommendations"), settings.keys().map { settings.pref(it).title.toString() })
        assertEquals("Anonymous usage data helps us improve the app.", settings.pref("pref_key_analytics_category").summary)
        assertTrue(settings.pref("pref_key_consent").isVisible)

        // The privacy row opens its page through the host activity's opened list, as a shop URL
        // under the English path.
        settings.click("pref_key_privacy")
        assertEquals(listOf(shop.baseUrl() + "en/privacy"), activity.opened)

        // The location row leaves the app for the system's app-details screen, addressed to the
        // app's own package.
        settings.click("pref_key_localize")
        val appSettings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, appSettings.action)
        assertEquals("package:com.ellelia.app", appSettings.dataString)
        settings.click("pref_key_push")
        val notificationSettings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notificationSettings.action)
        assertEquals("com.ellelia.app", notificationSettings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        // The bitwise and with FLAG_ACTIVITY_NEW_TASK is non-zero only when the notification
        // settings intent carries that flag.
        assertTrue(notificationSettings.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        settings.click("pref_key_consent")
        // The consent row's fragment transaction is only queued, so it has to run before the
        // content fragment is looked up.
        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(activity.supportFragmentManager.findFragmentById(android.R.id.content) is ConsentSettingsScreenFragment)
    }

    @Test
    fun eachSwitchIsStoredAndSentToTheServer() {
        val (_, settings) = showSettings()

        // Each switch starts off, and one click turns it on. The wait covers the network call,
        // which does not finish on the main thread.
        settings.click("pref_key_analytics_switch")
        awaitUntil { trackingRequests().contains("POST /app/tracking/settings?type=web&enabled=true") }
        // The shop's pages learn the consent first, from their cookie; the tracking call follows.
        assertEquals(listOf("GET /app/tracking/web?enabled=true", "POST /app/tracking/settings?type=web&enabled=true"),
            trackingRequests())
        // The analytics consent is also written as a cookie under the English shop path, where the
        // shop's pages read it.
        assertTrue(component.cookieStore().getCookieHeader(shop.baseUrl() + "en/")!!.contains("tracking_consent=true"))
        assertTrue(component.isPreferenceEnabledUseCase().execute())

        settings.click("pref_key_notifications_switch")
        awaitUntil { trackingRequests().contains("POST /app/tracking/settings?type=notifications&enabled=true") }
        // Turning notifications on makes exactly two push calls, in this order: push enabled, then
        // push tracking.
        assertEquals(listOf("setPushEnabled(true)", "setPushTracking(true)"), pushCalls)
        assertEquals(true, component.isNotificationsEnabledUseCase().execute())

        settings.click("pref_key_prudsys_switch")
        awaitUntil { trackingRequests().contains("POST /app/tracking/settings?type=prudsys&enabled=true") }
        assertTrue(component.isTrackingEnabledUseCase().execute())

        // A second click turns the same switch off and sends enabled=false, while the analytics
        // switch set earlier stays checked, so each switch is stored on its own.
        settings.click("pref_key_prudsys_switch")
        awaitUntil { trackingRequests().contains("POST /app/tracking/settings?type=prudsys&enabled=false") }
        assertFalse(component.isTrackingEnabledUseCase().execute())
        assertTrue((settings.pref("pref_key_analytics_switch") as TwoStatePreference).isChecked)
    }

    @Test
    fun withoutTheGdprFlagOnlyTheAppPreferencesShowAndWithoutConsentItsRowIsHidden() {
        // This is published before showSettings so that its reset and fetch pick it up. With the
        // gdpr flag off only the three app rows are built, and with consent off the consent row
        // exists but is hidden.
        FirebaseRemoteConfig.publishTemplate(mapOf("gdpr_preferences_enabled" to "false", "consent_enabled" to "false"))
        val (_, settings) = showSettings()

        assertEquals(listOf("pref_key_localize", "pref_key_push", "pref_key_consent"), settings.keys())
        assertFalse(settings.pref("pref_key_consent").isVisible)
        // The rows of the gdpr group are not built at all, so findPreference returns null rather
        // than a hidden row.
        assertNull(settings.findPreference<Preference>("pref_key_privacy"))
    }
}
