/*
 * Loads translations from the shop once through the app-config refresh, then reads them for the
 * selected locale, one key at a time or as a batch. Only the refresh contacts the server, which is
 * stopped right after it, so every later lookup is answered from the local database. A key with no
 * row surfaces as Room's EmptyResultSetException.
 */
package app.translation4

import app.configuration.SaveUserSelectedLocaleUseCase
import app.di4.AppComponentFactory
import androidx.room.rxjava3.EmptyResultSetException
import com.ellelia.app.application.view.MainApplication
import host.AppTestRunner
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import shopserver.ShopServer
import java.util.Locale

@RunWith(AppTestRunner::class)
class TranslateFirstUseCaseTest {

    private val component get() = (RuntimeEnvironment.getApplication() as MainApplication).component as AppComponentFactory

    private fun select(tag: String) =
        component.saveUserSelectedLocaleUseCase().execute(SaveUserSelectedLocaleUseCase.Params(Locale.forLanguageTag(tag)))

    /**
     * Blocks on the io scheduler and unwraps the translation's value; a failed lookup is rethrown
     * by blockingGet.
     */
    private fun translate(key: String) =
        component.translateFirstUseCase().translateFirst(key).subscribeOn(Schedulers.io()).blockingGet().value

    @Test
    fun translationsOfTheRefreshAnswerForTheSelectedLocaleFromTheDatabase() {
        // The server runs only for the refresh and is stopped in finally even if the refresh
        // throws.
        val shop = ShopServer.start()
        try {
            component.updateAppConfigUseCase().execute().subscribeOn(Schedulers.io()).blockingAwait()
        } finally {
            shop.stop()
        }

        select("de-DE")
        assertEquals("Menü", translate("APP.MENU.TITLE"))
        // The batch returns its values in the same order as the keys passed in.
        assertEquals(listOf("Abbrechen", "OK"), component.batchTranslateUseCase()
            .translateAll(listOf("APP.GLOBAL.CANCEL", "APP.GLOBAL.OK")).subscribeOn(Schedulers.io()).blockingGet().map { it.value })

        select("en-GB")
        assertEquals("Menu", translate("APP.MENU.TITLE"))
        // Switching the locale changes the answer for the same key without another refresh.
        assertThrows(EmptyResultSetException::class.java) { translate("APP.NO.SUCH.KEY") }
    }
}
