/*
 * Returns the user's selected locale, or a default read from string resources when none is stored.
 */
package app.locale

import android.content.Context
import app.configuration.LoadUserSelectedLocaleUseCase
import app.resources.Strings
import java.util.Locale

class LocaleProvider {

    fun resolveLocale(
        useCase: LoadUserSelectedLocaleUseCase,
        context: Context,
    ): Locale {
        val defaultLocaleRaw = context.resources.getString(Strings.default_locale)
        // forLanguageTag expects hyphens, so a resource value like en_US becomes en-US.
        val defaultLocale = defaultLocaleRaw.replace('_', '-')

        return useCase.execute() ?: Locale.forLanguageTag(defaultLocale)
    }
}
