/*
 * Drives the consent bottom sheet as a dialog fragment in a plain FragmentActivity, checking both
 * what the user sees and what gets stored. setUp prepares the same state as app start. showModal
 * shows the sheet and idles the main looper. It then waits until the presenter subscribes to the
 * consent stream, so the close request a button sends has a listener. Opt-in state is read back
 * through the opt-in and consent status use cases, so the assertions check the stored choices and
 * not only the switches.
 */
package app.consent.ui2

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.di4.AppComponentFactory
import app.resources.ViewIds
import com.ellelia.app.application.view.MainApplication
import com.ellelia.feature.domain.usecase.IsToolOptedInUseCase.ConsentToolKey
import com.google.android.material.switchmaterial.SwitchMaterial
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

/** The consent modal as MainActivity shows it, hosted by a plain FragmentActivity. */
@RunWith(AppTestRunner::class)
class ConsentToolsBottomSheetTest {

    private val shop = ShopServer.start()
    private val component get() = (RuntimeEnvironment.getApplication() as MainApplication).component as AppComponentFactory

    @Before
    fun setUp() {
        // As the splash screen starts the app: configuration, Remote Config, then the consent defaults.
        component.updateAppConfigUseCase().execute().subscribeOn(Schedulers.io()).blockingAwait()
        component.firebaseRemoteConfig().reset()
        component.remoteConfigManager().fetchRemoteConfig().blockingAwait()
        component.optInNonToggleableCategoriesUseCase().optInNonToggleableCategories()
    }

    @After
    fun tearDown() = shop.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Defaults to a new activity; the recreation test passes its own so it can keep the
     * controller.
     */
    private fun showModal(activity: FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()): ConsentToolsBottomSheet {
        val sheet = ConsentToolsBottomSheet.newInstance()
        sheet.show(activity.supportFragmentManager, "consent_modal")
        idle()
        // The presenter listens for the close request on the io scheduler.
        while (!component.consentOptInSubject().getConsentStream().hasObservers()) Thread.sleep(5)
        return sheet
    }

    private fun ConsentToolsBottomSheet.rows(id: Int) =
        requireView().findViewById<RecyclerView>(id).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun optedIn(key: ConsentToolKey) = component.isToolOptedInUseCase().isToolOptedIn(key)

    @Test
    fun acceptAllOptsEveryCategoryInAndClosesTheModal() {
        val sheet = showModal()

        val page = sheet.requireView()
        assertEquals("Datenschutz-Einstellungen", page.text(ViewIds.title))
        assertEquals(listOf("Notwendig", "Analyse", "Marketing"), sheet.rows(ViewIds.categoriesRecyclerView).map { it.text(ViewIds.title) })
        assertEquals("Alle akzeptieren", page.text(ViewIds.btnAcceptAll))
        // Before any choice only the non-toggleable categories are opted in, so analytics is off
        // and consent counts as not given.
        assertFalse(optedIn(ConsentToolKey.ANALYTICS))
        // isConsentGiven returns a nullable Boolean; the double bang also asserts it is non-null
        // here.
        assertFalse(component.consentStatusChecker().isConsentGiven()!!)

        // Accept all opts every tool in and closes the sheet, which leaves its dialog null.
        page.findViewById<Button>(ViewIds.btnAcceptAll).performClick()
        idle()

        assertNull(sheet.dialog)
        // The tool key serves as the assertion message, so a failure names the tool left out.
        ConsentToolKey.values().forEach { assertTrue(it.key, optedIn(it)) }
        assertTrue(component.consentStatusChecker().isConsentGiven()!!)
    }

    @Test
    fun aRecreatedModalShowsItsSettingsPageOnce() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        showModal(controller.get())

        // After recreation the sheet is found again by its tag, and counting settings pages
        // catches a second copy added on restore.
        controller.recreate()
        idle()
        val sheet = controller.get().supportFragmentManager.findFragmentByTag("consent_modal") as ConsentToolsBottomSheet
        assertEquals(1, sheet.childFragmentManager.fragments.count { it is ConsentSettingsFragment })
    }

    @Test
    fun aToolsSwitchIsSavedWithTheChoicesAndBackReturnsToTheCategories() {
        val sheet = showModal()
        // The third row is the marketing category, whose tools can be switched.
        sheet.rows(ViewIds.categoriesRecyclerView)[2].performClick()
        idle()

        val tools = sheet.requireView()
        assertEquals("Marketing", tools.text(ViewIds.headerTitle))
        // A toggleable category shows the header switch and hides the status text.
        assertEquals(View.VISIBLE, tools.findViewById<View>(ViewIds.headerToolsSwitch).visibility)
        assertEquals(View.GONE, tools.findViewById<View>(ViewIds.headerStatus).visibility)
        val switches = sheet.rows(ViewIds.toolsRecyclerView).map { it.findViewById<SwitchMaterial>(ViewIds.toolSwitch) }
        // Both marketing tools start off.
        assertEquals(listOf(false, false), switches.map { it.isChecked })

        // Switching the first tool stores its opt-in at once; with one of two tools on, the header
        // switch stays unchecked.
        switches[0].performClick()
        idle()
        assertTrue(optedIn(ConsentToolKey.AIRSHIP))
        assertFalse(optedIn(ConsentToolKey.FIREBASE_MESSAGING))
        assertFalse(tools.findViewById<SwitchMaterial>(ViewIds.headerToolsSwitch).isChecked)

        // Back is sent as a key event to the dialog, which returns to the categories page instead
        // of closing the sheet.
        sheet.dialog!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        idle()
        assertEquals("Datenschutz-Einstellungen", sheet.requireView().text(ViewIds.title))
        // Saving the choices closes the sheet and marks consent as given, with the marketing tool
        // kept on and analytics still off.
        sheet.requireView().findViewById<Button>(ViewIds.btnUpdateAll).performClick()
        idle()

        assertNull(sheet.dialog)
        assertTrue(optedIn(ConsentToolKey.AIRSHIP))
        assertFalse(optedIn(ConsentToolKey.ANALYTICS))
        assertTrue(component.consentStatusChecker().isConsentGiven()!!)
    }
}
