/*
 * Converts locale strings to Locale and back, so "en_US" parses as tag en-US.
 */
package app.locale2

import java.util.Locale

class LocaleConverter {
    fun parseLocale(locale: String): Locale = Locale.forLanguageTag(locale.replace("_", "-"))
    fun formatLocale(locale: Locale): String = locale.toString()
}
