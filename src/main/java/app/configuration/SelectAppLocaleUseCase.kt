/*
 * Chooses the app locale and saves it as the user's selection. selectLocale tries three options in
 * order: the saved user locale if it is still available, then an available locale with the
 * device's language, then the first available locale. execute wraps that choice in a Single, saves
 * the emitted locale and completes once it is saved.
 */
package app.configuration

import java.util.Locale
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
class SelectAppLocaleUseCase(private val loadAvailableLocalesUseCase: LoadAvailableLocalesUseCase,
                             private val loadUserSelectedLocaleUseCase: LoadUserSelectedLocaleUseCase,
                             private val loadDeviceDefaultLocaleUseCase: LoadDeviceDefaultLocaleUseCase,
                             private val saveUserSelectedLocaleUseCase: SaveUserSelectedLocaleUseCase) {

    private fun selectLocale(emitter: SingleEmitter<Locale>) {
        val availableLocales = loadAvailableLocalesUseCase.execute()
        // A saved locale that is no longer listed is ignored, e.g. a saved fr_FR when only de_DE
        // and en_GB are available.
        loadUserSelectedLocaleUseCase.execute()
            ?.takeIf { availableLocales.contains(it) }
            ?.let {
                emitter.onSuccess(it)
                // Returning here stops the fallbacks below from emitting a second value.
                return
            }

        // Fall back to the locale matching the device language, then to the first available one.
        val defaultLocale = loadDeviceDefaultLocaleUseCase.execute()

        // Matches on the language, so a device in "de" finds "de_DE".
        availableLocales.find { it.language == defaultLocale.language }
            ?.let {
                emitter.onSuccess(it)
                return
            }

        // An empty list throws here; Single.create passes that error to the returned Completable.
        emitter.onSuccess(availableLocales[0])
    }

    /**
     * map runs the save as a side effect, and ignoreElement discards the Unit it returns.
     */
    fun execute(): Completable =
        Single.create(::selectLocale)
            .map { userLocale ->
                saveUserSelectedLocaleUseCase.execute(SaveUserSelectedLocaleUseCase.Params(userLocale))
            }
            .ignoreElement()
}
