/*
 * Drives the consent settings that the consent navigator opens into the content container of a
 * plain FragmentActivity. setUp follows the start-up order: it refreshes the configuration from
 * the shop server, then resets and fetches Remote Config, then opts the non-toggleable categories
 * in. After each open or click the main looper is idled, so fragment transactions and list layout
 * run before views are read. tearDown stops the server and publishes an empty Remote Config
 * template, so a template one test sets does not reach the next.
 */
package app.consent.navigation

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.consent.ui2.ConsentSettingsScreenFragment
import app.di4.AppComponentFactory
import app.resources.ViewIds
import com.ellelia.app.application.view.MainApplication
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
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
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer

/** The consent settings outside the modal (settings screen, WebView bridge), in a plain FragmentActivity. */
@RunWith(AppTestRunner::class)
class ConsentNavigatorImplTest {

    private val shop = ShopServer.start()
    private val component get() = (RuntimeEnvironment.getApplication() as MainApplication).component as AppComponentFactory
    /**
     * Built and brought to the resumed state at construction, so each test gets its own activity.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * The container is the activity's content view, so page returns the fragment currently shown
     * there, or null when nothing was added.
     */
    private val container = android.R.id.content

    @Before
    fun setUp() {
        component.updateAppConfigUseCase().execute().subscribeOn(Schedulers.io()).blockingAwait()
        component.firebaseRemoteConfig().reset()
        component.remoteConfigManager().fetchRemoteConfig().blockingAwait()
        component.optInNonToggleableCategoriesUseCase().optInNonToggleableCategories()
    }

    @After
    fun tearDown() {
        shop.stop()
        FirebaseRemoteConfig.publishTemplate(emptyMap())
    }

    private fun page() = activity.supportFragmentManager.findFragmentById(container)

    private fun open() {
        component.consentNavigator(activity.supportFragmentManager, container).openConsentSettings()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Returns the rows the RecyclerView has laid out as children; rows not yet created are not
     * included.
     */
    private fun rows(id: Int) = page()!!.requireView().findViewById<RecyclerView>(id).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    @Test
    fun aNonToggleableCategoryShowsItsStatusAndCannotBeSwitchedOff() {
        open()
        assertTrue(page() is ConsentSettingsScreenFragment)
        // The first row is the necessary category, which setUp opted in.
        rows(ViewIds.categoriesRecyclerView)[0].performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val tools = page()!!.requireView()
        assertEquals("Notwendig", tools.findViewById<TextView>(ViewIds.headerTitle).text)
        // A non-toggleable category hides the header switch and shows a status text instead.
        assertEquals(View.GONE, tools.findViewById<View>(ViewIds.headerToolsSwitch).visibility)
        val status = tools.findViewById<TextView>(ViewIds.headerStatus)
        assertEquals(View.VISIBLE to "Immer aktiv", status.visibility to status.text)
        val session = rows(ViewIds.toolsRecyclerView).single().findViewById<SwitchMaterial>(ViewIds.toolSwitch)
        assertTrue(session.isChecked)
        // The tool's switch shows as on but is neither enabled nor clickable, and the category
        // stays opted in.
        assertFalse(session.isEnabled || session.isClickable)
        assertTrue(component.consentSettingsRepository().isCategoryOptedIn("necessary"))

        // Back returns from the tools page to the settings screen instead of closing it.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page() is ConsentSettingsScreenFragment)
    }

    @Test
    fun theSettingsDoNotOpenWhileTheConsentFeatureIsOff() {
        // Publishing alone does not change the flag: Remote Config is reset and fetched again so
        // the new value is active before opening.
        FirebaseRemoteConfig.publishTemplate(mapOf("consent_enabled" to "false"))
        component.firebaseRemoteConfig().reset()
        component.remoteConfigManager().fetchRemoteConfig().blockingAwait()

        open()

        // With consent off, openConsentSettings adds no fragment to the container.
        assertNull(page())
    }
}
