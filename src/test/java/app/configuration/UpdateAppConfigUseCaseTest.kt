/*
 * Checks the refresh of the stored app configuration against the local shop server. It covers
 * which files one refresh fetches, and that a second refresh within fifteen minutes fetches
 * nothing. It also checks that invalidating forces a full fetch again, and that a failed refresh
 * leaves no update time behind. requestedPaths turns each logged request line into its path by
 * dropping the method before the first space and any query after the question mark.
 */
package app.configuration

import app.di4.AppComponentFactory
import com.ellelia.app.application.view.MainApplication
import host.AppTestRunner
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import shopserver.ShopServer
import java.util.Locale

@RunWith(AppTestRunner::class)
class UpdateAppConfigUseCaseTest {

    /**
     * A var so the second test can replace the stopped server with a new one; tearDown then stops
     * whichever server is current.
     */
    private var shop = ShopServer.start()
    private val component get() = (RuntimeEnvironment.getApplication() as MainApplication).component as AppComponentFactory

    @After
    fun tearDown() = shop.stop()

    private fun refresh() = component.updateAppConfigUseCase().execute().subscribeOn(Schedulers.io()).blockingAwait()

    private fun requestedPaths() = shop.requests().map { it.substringAfter(' ').substringBefore('?') }

    @Test
    fun refreshStoresTheConfigurationAtMostEveryFifteenMinutesUnlessInvalidated() {
        refresh()

        // One refresh fetches the configuration and the consent layer, plus a navigation and a
        // translation file per offered locale: with two locales that makes six files.
        val files = listOf("/app_consent_layer.json", "/appconfiguration.json", "/navigation/de_DE.json", "/navigation/en_GB.json",
            "/translations/de_DE.json", "/translations/en_GB.json")
        assertEquals(files, requestedPaths().sorted())
        assertEquals(setOf(Locale.forLanguageTag("de-DE"), Locale.forLanguageTag("en-GB")),
            component.loadAvailableLocalesUseCase().execute().toSet())
        assertEquals(shop.baseUrl() + "images/", component.loadImageBaseUrlUseCase().getImageBaseUrl())

        refresh()
        // The immediate second refresh adds no requests because the stored configuration is still
        // fresh.
        assertEquals(files.size, shop.requests().size)

        component.invalidateAppConfigUseCase().invalidate()
        refresh()
        // After invalidation every file is fetched once more, so each path appears exactly twice.
        assertEquals((files + files).sorted(), requestedPaths().sorted())
    }

    @Test
    fun failedRefreshRecordsNoUpdateTimeSoTheNextRefreshLoads() {
        shop.stop()
        refresh()
        // With the server down the refresh still completes without an error, keeping the last
        // update time at zero and the locale list empty.
        assertEquals(0L, component.appConfigurationRepository().getLastUpdateTime())
        assertTrue(component.loadAvailableLocalesUseCase().execute().isEmpty())

        shop = ShopServer.start()
        // Because the update time stayed zero, this refresh loads at once and stores both locales.
        refresh()
        assertEquals(2, component.loadAvailableLocalesUseCase().execute().size)
    }
}
