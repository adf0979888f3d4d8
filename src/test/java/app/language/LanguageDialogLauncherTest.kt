package app.language

import android.os.Bundle
import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.configuration.SaveUserSelectedLocaleUseCase
import app.di4.AppComponentFactory
import app.messaging.PushProvider
import app.resources.ViewIds
import com.ellelia.app.application.view.MainApplication
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import host.AppTestRunner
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
import java.lang.reflect.Proxy
import java.util.Locale
import javax.inject.Provider

/** The language dialog, launched as MainActivity launches it, in a plain activity that stands in for MainActivity. */
@RunWith(AppTestRunner::class)
class LanguageDialogLauncherTest {

    /** In MainActivity's place: counts its creations, so that a recreation shows. */
    class HostActivity : FragmentActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            created++
        }
    }

    private val shop = ShopServer.start()
    private val component get() = (RuntimeEnvironment.getApplication() as MainApplication).component as AppComponentFactory

    // The push provider is joined in step 8; until then the test hands the component one that
    // records what it is told.
    private val pushCalls = mutableListOf<String>()
    private val push = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PushProvider::class.java)) { _, method, args ->
        pushCalls += method.name + (args?.joinToString(prefix = "(", postfix = ")") ?: "()")
        null
    } as PushProvider

    @Before
    fun setUp() {
        created = 0
        AppComponentFactory::class.java.getDeclaredField("pushProviderProvider").apply { isAccessible = true }
            .set(component, Provider { push })
        component.firebaseRemoteConfig().reset()
        component.remoteConfigManager().fetch().blockingAwait()
    }

    @After
    fun tearDown() {
        shop.stop()
        FirebaseRemoteConfig.publishTemplate(emptyMap())
    }

    /** Loads the configuration from the stand-in, with German as the user's language, and opens the host screen. */
    private fun start(): FragmentActivity {
        component.updateAppConfigUseCase().execute().subscribeOn(Schedulers.io()).blockingAwait()
        component.saveUserSelectedLocaleUseCase().execute(SaveUserSelectedLocaleUseCase.Params(Locale.GERMANY))
        return Robolectric.buildActivity(HostActivity::class.java).setup().get()
    }

    /** Runs the main looper until the condition holds (the loads run on Rx's io threads). */
    private fun awaitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(20)
        }
    }

    private fun dialog(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentByTag("TAG_LANGUAGE_FRAGMENT") as LanguageSelectionDialog?

    private fun title(dialog: LanguageSelectionDialog) =
        dialog.requireView().findViewById<TextView>(ViewIds.language_selection_header).text.toString()

    private fun buttons(dialog: LanguageSelectionDialog) =
        dialog.requireView().findViewById<LinearLayout>(ViewIds.language_selection_button_layout)
            .let { layout -> (0 until layout.childCount).map { layout.getChildAt(it) as Button } }

    /** Checks as MainActivity does on create, and waits until the dialog shows with its title and buttons. */
    private fun checkAndAwaitDialog(activity: FragmentActivity): LanguageSelectionDialog {
        component.languageDialogLauncher(activity.supportFragmentManager).checkAndShowLanguageDialog()
        awaitUntil { dialog(activity)?.view?.let { title(dialog(activity)!!).isNotEmpty() && buttons(dialog(activity)!!).size == 2 } == true }
        return dialog(activity)!!
    }

    @Test
    fun withTwoLocalesTheDialogShowsOnceAndChoosingTheOtherLanguageSavesItAndRecreatesTheScreen() {
        val activity = start()
        val dialog = checkAndAwaitDialog(activity)
        assertEquals("Sprache wählen", title(dialog))
        assertEquals(listOf("Deutsch", "English"), buttons(dialog).map { it.text.toString() })

        buttons(dialog)[1].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Locale.UK, component.loadUserSelectedLocaleUseCase().execute())
        assertEquals(listOf("addTag(DE)", "addTag(EN)", "setTag(EN)"), pushCalls)
        assertEquals(2, created)

        // Shown once: the next screen's check shows nothing.
        val next = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        component.languageDialogLauncher(next.supportFragmentManager).checkAndShowLanguageDialog()
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(dialog(next))
    }

    @Test
    fun choosingTheCurrentLanguageChangesNothing() {
        val activity = start()
        val dialog = checkAndAwaitDialog(activity)
        buttons(dialog)[0].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Locale.GERMANY, component.loadUserSelectedLocaleUseCase().execute())
        assertEquals(emptyList<String>(), pushCalls)
        assertEquals(1, created)
    }

    @Test
    fun withOneLocaleTheDialogIsNotShown() {
        // The stand-in's configuration with its first locale alone.
        shop.route("/appconfiguration.json") { exchange ->
            val configuration = JSONObject(shop.dataFile("appconfiguration.json"))
            val locales = configuration.getJSONObject("configuration").getJSONArray("locales")
            while (locales.length() > 1) locales.remove(1)
            ShopServer.send(exchange, 200, "application/json", configuration.toString())
            exchange.close()
        }
        val activity = start()
        component.languageDialogLauncher(activity.supportFragmentManager).checkAndShowLanguageDialog()
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(dialog(activity))
    }

    companion object {
        var created = 0
    }
}
