/*
 * Checks that endpoint, channel, feature and consent lookups answer from the app configuration
 * that a refresh pulls from a local test shop server, keyed by the locale the user last saved.
 * Each test first runs the refresh on the io scheduler and blocks until it completes, because the
 * lookups only read what the refresh stored. The select helper then saves a new locale, and every
 * later lookup follows it. One shop server is started per test instance and stopped after each
 * test.
 */
package app.configuration

import app.di4.AppComponentFactory
import com.ellelia.app.application.view.MainApplication
import com.ellelia.common.domain.configuration.model.FeatureName
import com.ellelia.common.domain.configuration.model.LocalizedEndpointName.LOGIN
import com.sun.net.httpserver.HttpHandler
import host.AppTestRunner
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import shopserver.ShopServer
import java.util.Locale

@RunWith(AppTestRunner::class)
class LoadEndpointUrlUseCaseTest {

    private val shop = ShopServer.start()
    private val component get() = (RuntimeEnvironment.getApplication() as MainApplication).component as AppComponentFactory

    @After
    fun tearDown() = shop.stop()

    private fun select(tag: String) =
        component.saveUserSelectedLocaleUseCase().execute(SaveUserSelectedLocaleUseCase.Params(Locale.forLanguageTag(tag)))

    private fun login() = component.loadEndpointUrlUseCase().execute(LoadEndpointUrlUseCase.Params(LOGIN))

    private fun localized(name: String) =
        component.loadLocalizedEndpointUrlUseCase().execute(LoadLocalizedEndpointUrlUseCase.Params(name))

    @Test
    fun lookupsAnswerFromTheStoredConfigurationForTheSelectedLocale() {
        component.updateAppConfigUseCase().execute().subscribeOn(Schedulers.io()).blockingAwait()
        // Before any locale is saved, the login lookup yields an empty string rather than failing.
        assertEquals("", login())

        select("de-DE")
        // Endpoint URLs are the shop base URL plus a path for the saved locale, so saving de-DE
        // gives the login path under de.
        assertEquals(shop.baseUrl() + "de/app/login", login())
        assertEquals(shop.baseUrl() + "translations/de_DE.json", localized("appTranslation"))
        assertEquals("app-de", component.loadAutoCompletionChannelUseCase().execute())

        select("en-GB")
        assertEquals(shop.baseUrl() + "en/app/login", login())
        assertEquals("app-en", component.loadAutoCompletionChannelUseCase().execute())
        // An endpoint name the configuration does not contain also yields an empty string.
        assertEquals("", localized("noSuchEndpoint"))
    }

    @Test
    fun theChannelIsEmptyForASuggestUrlWithoutAQueryAndABareFlagIsSkipped() {
        // Rewrites the served configuration so the channel parsing meets both edge cases: the
        // de_DE suggest URL loses its query, and the en_GB one gains a valueless instant parameter
        // before the channel.
        shop.route("/appconfiguration.json", HttpHandler { exchange ->
            ShopServer.send(exchange, 200, "application/json", shop.dataFile("appconfiguration.json")
                .replace("suggest/de_DE?channel=app-de", "suggest/de_DE")
                .replace("suggest/en_GB?channel=app-en", "suggest/en_GB?instant&channel=app-en"))
        })
        component.updateAppConfigUseCase().execute().subscribeOn(Schedulers.io()).blockingAwait()

        select("de-DE")
        // With no query at all, the channel comes back empty.
        assertEquals("", component.loadAutoCompletionChannelUseCase().execute())
        select("en-GB")
        // The valueless instant parameter is passed over, and the channel parameter after it is
        // still found.
        assertEquals("app-en", component.loadAutoCompletionChannelUseCase().execute())
    }

    @Test
    fun featuresAndConsentLayersAnswerFromTheStoredConfiguration() {
        component.updateAppConfigUseCase().execute().subscribeOn(Schedulers.io()).blockingAwait()

        val features = component.isFeatureEnabledUseCase()
        // Feature flags are read from the stored configuration: one named feature is on, and the
        // GIMBAL and maintenance flags are off.
        assertTrue(features.isFeatureEnabled(FeatureName.URBAN_AIRSHIP))
        assertFalse(features.isFeatureEnabled(FeatureName.GIMBAL))
        assertFalse(features.isFeatureEnabled(FeatureName.MAINTENANCE_MODE))

        val consent = component.loadConsentInformationUseCase()
        // A de-AT locale still gets the German title, so the match does not require the exact
        // country the configuration is served for.
        assertEquals("Datenschutz-Einstellungen", consent.findConsentInformation(Locale("de", "AT"))!!.title)
        assertEquals("Privacy settings", consent.findConsentInformation(Locale.UK)!!.title)
        // A locale with no matching consent entry gets null rather than a fallback.
        assertNull(consent.findConsentInformation(Locale.FRANCE))
    }
}
