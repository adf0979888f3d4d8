/*
 * Checks that refreshing the app configuration stores the navigation categories per language, read
 * back through the catalog factory. The server is stopped before the reads, so the results come
 * from what was stored and not from a new request.
 */
package app.navigation

import app.di4.AppComponentFactory
import com.ellelia.app.application.view.MainApplication
import com.ellelia.common.domain.navigation.model.NavigationCategory
import com.ellelia.common.domain.navigation.model.NavigationEntry
import host.AppTestRunner
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import shopserver.ShopServer
import java.util.Locale

@RunWith(AppTestRunner::class)
class NavigationRepositoryImplTest {

    private val component get() = (RuntimeEnvironment.getApplication() as MainApplication).component as AppComponentFactory

    /**
     * Blocks on the io scheduler until the categories stored for the locale arrive.
     */
    private fun stored(locale: Locale) =
        component.catalogFactory().createForLocale(locale).subscribeOn(Schedulers.io()).blockingGet()

    @Test
    fun refreshKeepsEachLocalesCategoriesFromTheServer() {
        val shop = ShopServer.start()
        try {
            component.updateAppConfigUseCase().execute().subscribeOn(Schedulers.io()).blockingAwait()
        } finally {
            // Stopping the server here, before any read, shows that the reads come from stored
            // data.
            shop.stop()
        }

        // Each title appears twice: once for logged-in users and once for logged-out users.
        assertEquals(setOf("Entdecken" to false, "Mein Konto" to false, "Entdecken" to true, "Mein Konto" to true),
            stored(Locale.GERMANY).map { it.title to it.loggedIn }.toSet())
        // The language is what is kept: any English locale reads en_GB's categories.
        val english = stored(Locale.US)
        assertEquals(4, english.size)
        val base = shop.baseUrl()
        // The stored locale is language-only, and icon URLs are built on the server base with a
        // 64x64 suffix. Offers has a URL with action UNKNOWN, while Home and Categories carry
        // actions and no URL.
        assertEquals(NavigationCategory("Discover", Locale("en"), 1, false, listOf(
            NavigationEntry("Home", base + "images/navigation/home.png/64x64", null, NavigationAction.OPEN_HOME, 1),
            NavigationEntry("Offers", base + "images/navigation/offers.png/64x64", base + "en/offers", NavigationAction.UNKNOWN, 2),
            NavigationEntry("Categories", null, null, NavigationAction.OPEN_CATEGORIES, 3))),
            english.single { it.title == "Discover" && !it.loggedIn })
        // A language with no stored categories yields an empty list rather than an error.
        assertEquals(emptyList<NavigationCategory>(), stored(Locale.FRANCE))
    }
}
