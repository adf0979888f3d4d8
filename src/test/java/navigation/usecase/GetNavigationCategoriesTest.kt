/*
 * Tests the navigation menu use cases against the app's real dependency graph. Before each test, a
 * shop server runs just long enough to refresh the app configuration. Both tests then read the
 * categories that configuration yields. One test checks entry titles per login state. The other
 * sends entries through the navigate use case with a navigator and a handler that only record what
 * they get.
 */
package navigation.usecase

import app.action.ActionHandler
import app.di4.AppComponentFactory
import app.navigation.NavigationAction
import app.navigation.UrlNavigator
import com.ellelia.app.application.view.MainApplication
import host.AppTestRunner
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import shopserver.ShopServer

@RunWith(AppTestRunner::class)
class GetNavigationCategoriesTest {

    /**
     * Read fresh from the running application, whose component is cast to the factory that exposes
     * the use cases.
     */
    private val component get() = (RuntimeEnvironment.getApplication() as MainApplication).component as AppComponentFactory
    private lateinit var base: String

    @Before
    fun refresh() {
        val shop = ShopServer.start()
        try {
            // base is kept to build the expected order URL. The server stops before the test body
            // runs, so the tests see only what the refresh kept.
            base = shop.baseUrl()
            // Subscribed on the IO scheduler and blocked on, so the refresh finishes before the
            // test starts.
            component.updateAppConfigUseCase().execute().subscribeOn(Schedulers.io()).blockingAwait()
        } finally {
            shop.stop()
        }
    }

    /** The app's locale (de_DE by default): its categories for a login state, titles of entries per category. */
    private fun menu(loggedIn: Boolean) = component.getNavigationCategories()
        .getCategories(GetNavigationCategories.LoggedInParams(loggedIn)).subscribeOn(Schedulers.io()).blockingGet()

    @Test
    fun categoriesForTheLoginStateWithoutMarketingMessages() {
        // Compared as a set: the order of categories doesn't matter, but the order of entries
        // within each category does.
        assertEquals(setOf("Entdecken" to listOf("Startseite", "Angebote", "Kategorien"), "Mein Konto" to listOf("Anmelden", "Einstellungen")),
            menu(false).map { category -> category.title to category.navigationEntries.map { it.title } }.toSet())
        assertEquals(listOf("Merkzettel", "Abholscheine", "Meine Bestellungen", "Abmelden"),
            menu(true).single { it.title == "Mein Konto" }.navigationEntries.map { it.title })
    }

    @Test
    fun navigatingAnEntryRunsItsActionOrOpensItsUrl() {
        val opened = mutableListOf<String?>()
        val handled = mutableListOf<NavigationAction>()
        val navigate = component.navigateUseCase(
            object : UrlNavigator { override fun openUrl(url: String?) { opened += url } },
            object : ActionHandler { override fun navigateTo(action: NavigationAction) { handled += action } })
        val entries = menu(true).flatMap { it.navigationEntries }.associateBy { it.title }

        for (title in listOf("Meine Bestellungen", "Abmelden")) {
            val entry = entries.getValue(title)
            // An entry with a URL reaches openUrl and one with an action reaches the handler. The
            // asserts below expect base + de/account/orders for the first entry and OPEN_LOGOUT
            // for the second.
            navigate.navigate(NavigateUseCase.Params(entry.destinationUrl, entry.action)).blockingAwait()
        }
        // No URL and an unknown action: the asserts show that neither recorder receives anything.
        navigate.navigate(NavigateUseCase.Params(null, NavigationAction.UNKNOWN)).blockingAwait()

        assertEquals(listOf(base + "de/account/orders"), opened)
        assertEquals(listOf(NavigationAction.OPEN_LOGOUT), handled)
    }
}
