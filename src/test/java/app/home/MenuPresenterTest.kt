/*
 * Drives the bottom-sheet navigation menu over MainScreenDouble against a local shop server. setUp
 * loads the app configuration from the server and saves German before it builds the activity, so
 * the menu is read from that configuration in German. showMenu opens a fresh sheet and waits for
 * its menu to fill, and item finds one entry by title among the categories' submenus. The single
 * test checks the header, the categories, icon loading, both navigation routes and the close
 * button in turn.
 */
package app.home

import android.graphics.drawable.BitmapDrawable
import android.view.Menu
import android.view.View
import android.widget.TextView
import app.configuration.SaveUserSelectedLocaleUseCase
import app.di4.AppComponentFactory
import app.drawer.NavigationBottomSheetFragment
import app.navigation.NavigationAction
import app.resources.ViewIds
import com.ellelia.app.application.view.MainApplication
import com.google.android.material.navigation.NavigationView
import host.AppTestRunner
import host.awaitUntil
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import shopserver.ShopServer
import java.util.Locale

/** The bottom-sheet menu (NavigationBottomSheetFragment with MenuPresenter) over the main screen. */
@RunWith(AppTestRunner::class)
class MenuPresenterTest {

    /**
     * Started per test instance and stopped in tearDown. Its baseUrl is the origin of the URLs the
     * menu opens.
     */
    private val shop = ShopServer.start()
    private val component get() = (RuntimeEnvironment.getApplication() as MainApplication).component as AppComponentFactory
    private lateinit var screen: MainScreenDouble

    @Before
    fun setUp() {
        // Must finish before the activity is built, so the configuration the menu reads is already
        // stored. blockingAwait waits for the work on the io scheduler.
        component.updateAppConfigUseCase().execute().subscribeOn(Schedulers.io()).blockingAwait()
        component.saveUserSelectedLocaleUseCase().execute(SaveUserSelectedLocaleUseCase.Params(Locale.GERMANY))
        screen = Robolectric.buildActivity(MainScreenDouble::class.java).setup().get()
    }

    @After
    fun tearDown() = shop.stop()

    private fun Menu.items() = (0 until size()).map { getItem(it) }

    private fun showMenu(): NavigationBottomSheetFragment {
        val sheet = NavigationBottomSheetFragment()
        sheet.show(screen.supportFragmentManager, null)
        // The sheet fills its menu after showing. Waiting for both a view and at least one item
        // avoids reading an empty menu.
        awaitUntil { sheet.view != null && sheet.menu().size() > 0 }
        return sheet
    }

    private fun NavigationBottomSheetFragment.menu() = requireView().findViewById<NavigationView>(ViewIds.navigationView).menu

    /**
     * Searches only second-level entries, because the top-level items are the categories. Each
     * category must have a submenu or the !! throws, and single throws unless exactly one entry
     * has the title.
     */
    private fun NavigationBottomSheetFragment.item(title: String) =
        menu().items().flatMap { it.subMenu!!.items() }.single { it.title.toString() == title }

    @Test
    fun theMenuShowsTheTitleAndTheCategoriesAndAClickNavigatesAndCloses() {
        val sheet = showMenu()
        assertEquals("Menü", sheet.requireView().findViewById<TextView>(ViewIds.navigationHeaderText).text.toString())
        assertEquals(listOf("Entdecken" to listOf("Startseite", "Angebote", "Kategorien"),
            "Mein Konto" to listOf("Anmelden", "Einstellungen")),
            sheet.menu().items().map { category -> category.title.toString() to category.subMenu!!.items().map { it.title.toString() } })
        // Icons arrive after the titles. A 64-pixel-wide bitmap shows that the entry's image has
        // been loaded.
        awaitUntil { (sheet.item("Angebote").icon as? BitmapDrawable)?.bitmap?.width == 64 }

        // Angebote carries a URL, so the click reaches openUrl with the German path on the server
        // base, and the sheet then closes itself.
        sheet.menu().performIdentifierAction(sheet.item("Angebote").itemId, 0)
        awaitUntil { !sheet.isAdded }
        assertEquals(listOf(shop.baseUrl() + "de/angebote"), screen.opened)

        val next = showMenu()
        // Kategorien carries OPEN_CATEGORIES instead of a URL, so it reaches navigateTo and not
        // openUrl.
        next.menu().performIdentifierAction(next.item("Kategorien").itemId, 0)
        awaitUntil { !next.isAdded }
        assertEquals(listOf(NavigationAction.OPEN_CATEGORIES), screen.handled)

        // The close button closes it without navigating.
        val last = showMenu()
        last.requireView().findViewById<View>(ViewIds.navigationCloseButton).performClick()
        awaitUntil { !last.isAdded }
        // One URL plus one action come from the two clicks above. A third entry would mean the
        // close button had navigated.
        assertEquals(2, screen.opened.size + screen.handled.size)
    }
}
