/*
 * Checks the order in which the app picks its locale. A saved locale wins while the configuration
 * offers it; otherwise one matching the device language wins; otherwise the first available
 * locale. The select helper saves a locale when given one and sets the JVM default locale as the
 * device locale. It then runs the selection and reads back the stored choice, so each assertion
 * sees the outcome of one full selection.
 */
package app.configuration

import app.di4.AppComponentFactory
import com.ellelia.app.application.view.MainApplication
import host.AppTestRunner
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import shopserver.ShopServer
import java.util.Locale

@RunWith(AppTestRunner::class)
class SelectAppLocaleUseCaseTest {

    private val shop = ShopServer.start()
    /**
     * Captured at construction so tearDown can restore the default locale that select overwrites,
     * which keeps later tests unaffected.
     */
    private val deviceLocale = Locale.getDefault()
    private val component get() = (RuntimeEnvironment.getApplication() as MainApplication).component as AppComponentFactory

    @After
    fun tearDown() {
        Locale.setDefault(deviceLocale)
        shop.stop()
    }

    /** Selects with the given saved locale (null: none saved) on a device in the given locale. */
    private fun select(saved: Locale?, device: Locale): Locale? {
        saved?.let { component.saveUserSelectedLocaleUseCase().execute(SaveUserSelectedLocaleUseCase.Params(it)) }
        Locale.setDefault(device)
        component.selectAppLocaleUseCase().execute().blockingAwait()
        return component.loadUserSelectedLocaleUseCase().execute()
    }

    @Test
    fun savedLocaleWinsWhileAvailableThenTheDeviceLanguageThenTheFirst() {
        component.updateAppConfigUseCase().execute().subscribeOn(Schedulers.io()).blockingAwait()
        val germany = Locale.forLanguageTag("de-DE")
        val britain = Locale.forLanguageTag("en-GB")

        // With nothing saved and a US device, en-GB is picked because it shares the device's
        // English language.
        assertEquals(britain, select(null, Locale.US))
        assertEquals(germany, select(germany, Locale.US))
        // France is saved but not offered, so the German device language decides.
        assertEquals(germany, select(Locale.FRANCE, Locale.GERMANY))
        // Neither the saved nor the device language is offered, so the first available locale
        // wins.
        assertEquals(component.loadAvailableLocalesUseCase().execute()[0], select(Locale.FRANCE, Locale.FRANCE))
    }
}
