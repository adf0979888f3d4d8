/*
 * Drives the navigation drawer of the main screen through a HomePresenter attached to the drawer
 * view of a test activity. setUp refreshes the configuration from the shop server, saves the
 * German locale, builds the screen and attaches the presenter. tearDown detaches the presenter
 * before stopping the server. Menus, icons and clicks are handled asynchronously, so each check
 * polls with awaitUntil until the state settles. The screen double records the URLs it is asked to
 * open and the navigation actions it handles, and the click checks read those records.
 */
package app.home

import android.content.ClipboardManager
import android.graphics.drawable.BitmapDrawable
import android.view.Menu
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import app.configuration.SaveUserSelectedLocaleUseCase
import app.di4.AppComponentFactory
import app.navigation.NavigationAction
import app.resources.ViewIds
import com.ellelia.app.application.view.MainApplication
import com.google.android.material.navigation.NavigationView
import host.AppTestRunner
import host.awaitUntil
import host.PushRecorder
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import shopserver.ShopServer
import java.time.Duration
import java.util.Locale

/** The navigation drawer as the main screen shows it (HomePresenter over DrawerNavigationViewImpl). */
@RunWith(AppTestRunner::class)
class HomePresenterTest {

    private val shop = ShopServer.start()
    private val component get() = (RuntimeEnvironment.getApplication() as MainApplication).component as AppComponentFactory

    // The push service's ids, as the drawer copies them.
    init {
        // Installed at construction, before the presenter exists, so the header copies the stubbed
        // platform and token.
        PushRecorder(component, mapOf("getPlatform" to "fcm", "getPushToken" to "token-1"))
    }

    private lateinit var screen: MainScreenDouble
    private lateinit var presenter: HomePresenter

    @Before
    fun setUp() {
        component.updateAppConfigUseCase().execute().subscribeOn(Schedulers.io()).blockingAwait()
        component.saveUserSelectedLocaleUseCase().execute(SaveUserSelectedLocaleUseCase.Params(Locale.GERMANY))
        screen = Robolectric.buildActivity(MainScreenDouble::class.java).setup().get()
        presenter = component.navigationDrawerPresenter(screen, screen)
        presenter.attach(component.drawerNavigationView(screen))
    }

    @After
    fun tearDown() {
        presenter.detach()
        shop.stop()
    }

    private val navigationView get() = screen.findViewById<NavigationView>(ViewIds.navigation_view)

    private fun Menu.items() = (0 until size()).map { getItem(it) }

    /** The drawer's categories, each with the labels of its items. */
    private fun drawn() = navigationView.menu.items().map { category ->
        category.title.toString() to category.subMenu!!.items().map { it.title.toString() }
    }

    /**
     * Finds the one item with that label across all categories, and fails if none or several
     * match.
     */
    private fun item(label: String) = navigationView.menu.items().flatMap { it.subMenu!!.items() }.single { it.title.toString() == label }

    private fun header(id: Int) = navigationView.getHeaderView(0).findViewById<TextView>(id)

    @Test
    fun theDrawerShowsTheCategoriesOfTheLoginStateAndAClickRunsTheActionOrOpensTheUrl() {
        awaitUntil(Duration.ofMillis(50)) { drawn().isNotEmpty() }
        // Logged out, the account category offers only login and settings, and the user name
        // header is hidden.
        assertEquals(listOf("Entdecken" to listOf("Startseite", "Angebote", "Kategorien"),
            "Mein Konto" to listOf("Anmelden", "Einstellungen")), drawn())
        assertEquals(View.GONE, header(ViewIds.nav_header_username).visibility)

        // Logging in draws the logged-in categories, with the counters in the labels and the user's name.
        val auth = component.authenticationInteractor()
        auth.saveUserNameAndPassword("anna.berg@example.com", "Kirschblüte-42")
        // A background login with the saved credentials switches the drawer to the logged-in
        // categories.
        auth.doBackgroundLogin().subscribeOn(Schedulers.io()).blockingGet()
        awaitUntil(Duration.ofMillis(50)) { drawn().getOrNull(1)?.second == listOf("Merkzettel (5)", "Abholscheine (2)", "Meine Bestellungen", "Abmelden") }
        assertEquals("Anna Berg", header(ViewIds.nav_header_username).text.toString())
        assertEquals(View.VISIBLE, header(ViewIds.nav_header_username).visibility)

        // Icons come from the shop's image service (Glide may have them in memory), scaled to the app's icon size.
        awaitUntil(Duration.ofMillis(50)) { (item("Startseite").icon as BitmapDrawable).bitmap != null }
        // The loaded icon is scaled to a width of 64 pixels.
        assertEquals(64, (item("Startseite").icon as BitmapDrawable).bitmap.width)

        val drawerLayout = screen.getDrawerLayout()
        drawerLayout.openDrawer(GravityCompat.START, false)
        // A URL item hands its URL, the shop base URL plus the German path, to the screen and
        // closes the drawer.
        navigationView.menu.performIdentifierAction(item("Meine Bestellungen").itemId, 0)
        awaitUntil(Duration.ofMillis(50)) { screen.opened.isNotEmpty() }
        assertEquals(listOf(shop.baseUrl() + "de/account/orders"), screen.opened)
        // The drawer closes animated: each drawn frame moves it (computeScroll), and nothing draws here.
        awaitUntil(Duration.ofMillis(50)) { drawerLayout.computeScroll(); !drawerLayout.isDrawerOpen(GravityCompat.START) }

        // An action item is passed to the screen as a navigation action instead of opening a URL,
        // so the opened list keeps one entry.
        navigationView.menu.performIdentifierAction(item("Abmelden").itemId, 0)
        awaitUntil(Duration.ofMillis(50)) { screen.handled.isNotEmpty() }
        assertEquals(listOf(NavigationAction.OPEN_LOGOUT), screen.handled)
        assertEquals(1, screen.opened.size)
    }

    @Test
    fun sixHeaderLogoTapsWithinTwoSecondsCopyThePushIds() {
        awaitUntil(Duration.ofMillis(50)) { drawn().isNotEmpty() }
        val clipboard = screen.getSystemService(ClipboardManager::class.java)
        val logo = navigationView.getHeaderView(0).findViewById<View>(ViewIds.header_logo)

        // Five taps stay below six, so nothing is copied.
        repeat(5) { logo.performClick() }
        assertFalse(clipboard.hasPrimaryClip())

        logo.performClick()
        // The sixth tap copies the platform and the token, joined by a colon.
        assertEquals("fcm:token-1", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
