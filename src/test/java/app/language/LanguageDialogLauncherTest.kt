/*
 * Tests when the language selection dialog appears and what choosing a language does. Each test
 * resets remote config and starts a host activity through start, which loads the app
 * configuration, saves German and opts into marketing. The test then runs the launcher's check as
 * the main screen would and waits for the dialog under its fragment tag. Choosing the other
 * language saves it, adds both language tags to the Airship channel and recreates the host, which
 * the static created counter reveals; choosing the current one changes nothing. The dialog shows
 * only once across screens, and not at all with a single configured locale.
 */
package app.language

import android.os.Bundle
import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import app.configuration.SaveUserSelectedLocaleUseCase
import app.di4.AppComponentFactory
import app.resources.ViewIds
import com.ellelia.app.application.view.MainApplication
import com.ellelia.feature.domain.usecase.OptInConsentCategoryUseCase.CategoryOptInParams
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.urbanairship.UAirship
import host.AppTestRunner
import host.awaitUntil
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer
import java.util.Locale

/** The language dialog, launched as MainActivity launches it, in a plain activity that stands in for MainActivity. */
@RunWith(AppTestRunner::class)
class LanguageDialogLauncherTest {

    /** In MainActivity's place: counts its creations, so that a recreation shows. */
    class HostActivity : FragmentActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Counts in the companion object rather than the instance, so the count survives the
            // activity being recreated.
            created++
        }
    }

    private val shop = ShopServer.start()
    private val component get() = (RuntimeEnvironment.getApplication() as MainApplication).component as AppComponentFactory

    private val application get() = RuntimeEnvironment.getApplication()
    private val airship get() = UAirship.shared()

    @Before
    fun setUp() {
        // Reset per test, because the companion's counter outlives each test instance.
        created = 0
        // Resets and then fetches, so each test starts from freshly fetched remote values rather
        // than any left by an earlier test.
        component.firebaseRemoteConfig().reset()
        component.remoteConfigManager().fetchRemoteConfig().blockingAwait()
        // Pushes go through Airship (the build's Firebase project), with the user's notifications
        // switch on and the marketing consent given, so that tags reach the channel.
        PreferenceManager.getDefaultSharedPreferences(application).edit().putBoolean("pref_key_notifications_switch", true).commit()
    }

    @After
    fun tearDown() {
        shop.stop()
        // Publishes an empty template after each test, undoing any remote values set during it.
        FirebaseRemoteConfig.publishTemplate(emptyMap())
    }

    /**
     * Loads the configuration from the stand-in, with German as the user's language and the marketing
     * consent given, and opens the host screen.
     */
    private fun start(): FragmentActivity {
        // All three steps run before the activity is built. The launcher's check then sees the
        // stored locales, German as the current language and the given consent.
        component.updateAppConfigUseCase().execute().subscribeOn(Schedulers.io()).blockingAwait()
        component.saveUserSelectedLocaleUseCase().execute(SaveUserSelectedLocaleUseCase.Params(Locale.GERMANY))
        component.optInConsentCategoryUseCase().optInCategory(CategoryOptInParams("marketing", true))
        return Robolectric.buildActivity(HostActivity::class.java).setup().get()
    }

    /**
     * Returns null when no fragment carries the tag. A fragment of another type under that tag
     * would make the cast throw.
     */
    private fun dialog(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentByTag("TAG_LANGUAGE_FRAGMENT") as LanguageSelectionDialog?

    private fun title(dialog: LanguageSelectionDialog) =
        dialog.requireView().findViewById<TextView>(ViewIds.language_selection_header).text.toString()

    /**
     * Expects every child of the button layout to be a Button, since any other child throws on the
     * cast. Two configured locales give two buttons.
     */
    private fun buttons(dialog: LanguageSelectionDialog) =
        dialog.requireView().findViewById<LinearLayout>(ViewIds.language_selection_button_layout)
            .let { layout -> (0 until layout.childCount).map { layout.getChildAt(it) as Button } }

    /** Checks as MainActivity does on create, and waits until the dialog shows with its title and buttons. */
    private fun checkAndAwaitDialog(activity: FragmentActivity): LanguageSelectionDialog {
        component.languageDialogLauncher(activity.supportFragmentManager).checkAndShowLanguageDialog()
        // Waits for the view, a non-empty title and both buttons, because the dialog fills them
        // after it shows. The lookups repeat because the fragment may not exist yet on earlier
        // passes.
        awaitUntil { dialog(activity)?.view?.let { title(dialog(activity)!!).isNotEmpty() && buttons(dialog(activity)!!).size == 2 } == true }
        return dialog(activity)!!
    }

    @Test
    fun withTwoLocalesTheDialogShowsOnceAndChoosingTheOtherLanguageSavesItAndRecreatesTheScreen() {
        val activity = start()
        val dialog = checkAndAwaitDialog(activity)
        // Airship's channel lives as long as the process: the language tags go first.
        airship.channel.editTags().removeTag("DE").removeTag("EN").apply()
        val tags = airship.channel.tags
        assertEquals("Sprache wählen", title(dialog))
        assertEquals(listOf("Deutsch", "English"), buttons(dialog).map { it.text.toString() })

        // Index 1 is the second locale, in the order of the button texts asserted above.
        buttons(dialog)[1].performClick()
        // Idling the main looper runs the posted save, tag update and recreation before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Locale.UK, component.loadUserSelectedLocaleUseCase().execute())
        // Both language tags are added, not only the chosen one.
        assertEquals(tags + setOf("DE", "EN"), airship.channel.tags)
        // Two creations: the first start plus one recreation after the language changed.
        assertEquals(2, created)

        // Shown once: the next screen's check shows nothing.
        val next = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        component.languageDialogLauncher(next.supportFragmentManager).checkAndShowLanguageDialog()
        // Absence has no condition to await. A fixed pause followed by idling the looper gives a
        // late dialog the chance to appear before the null check.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(dialog(next))
    }

    @Test
    fun choosingTheCurrentLanguageChangesNothing() {
        val activity = start()
        val dialog = checkAndAwaitDialog(activity)
        airship.channel.editTags().removeTag("DE").removeTag("EN").apply()
        val tags = airship.channel.tags
        // Index 0 is German, the locale already saved in start.
        buttons(dialog)[0].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Locale.GERMANY, component.loadUserSelectedLocaleUseCase().execute())
        assertEquals(tags, airship.channel.tags)
        // Still one creation, because choosing the same language does not recreate the screen.
        assertEquals(1, created)
    }

    @Test
    fun withOneLocaleTheDialogIsNotShown() {
        // The stand-in's configuration with its first locale alone.
        shop.route("/appconfiguration.json") { exchange ->
            val configuration = JSONObject(shop.dataFile("appconfiguration.json"))
            // Reads the server's own configuration file and keeps only the first locale, so the
            // launcher sees a single language.
            val locales = configuration.getJSONObject("configuration").getJSONArray("locales")
            // Repeatedly removes index 1 until one element is left. An empty array stays empty.
            while (locales.length() > 1) locales.remove(1)
            ShopServer.send(exchange, 200, "application/json", configuration.toString())
            // This handler closes the exchange itself after sending.
            exchange.close()
        }
        val activity = start()
        component.languageDialogLauncher(activity.supportFragmentManager).checkAndShowLanguageDialog()
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(dialog(activity))
    }

    companion object {
        /**
         * Shared across instances and activities. setUp sets it back to zero.
         */
        var created = 0
    }
}
