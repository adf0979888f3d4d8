/*
 * Tags the push provider with two-letter uppercased language codes for every available locale and
 * for the given locale, but only when more than one locale is available. Otherwise it just logs a
 * warning.
 */
package app.push.tags

import app.configuration.LoadAvailableLocalesUseCase
import logging.Logger
import app.messaging.PushProvider
import java.util.Locale

class LanguageTagUpdater(private val pushProvider: PushProvider,
                         private val loadAvailableLocalesUseCase: LoadAvailableLocalesUseCase) {

    fun applyLanguageTags(locale: String) {
        val languages = loadAvailableLocalesUseCase.execute()
        if (languages.size > 1) {
            // For available locales en and de with locale "de_AT", this adds EN and DE, then DE
            // again for the given locale.
            languages.forEach { pushProvider.addTag(it.language.substring(0..1).uppercase(Locale.getDefault())) }
            pushProvider.addTag(locale.substring(0..1).uppercase(Locale.getDefault()))
        } else {
            Logger.warn("Tried to set an UA tag for the language $locale, but languages.size is <= 1")
        }
    }
}
