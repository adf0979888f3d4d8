package app.configuration.mapper

import java.util.Locale

/**
 * Maps the instances of type [List] to the list of [Locale].
 */
class LocaleMapper {

    /**
     * Returns the list of [Locale] representation of given [List].
     */
    fun toLocales(from: List<Map<String, Any>>): List<Locale> {
        val localizations = mutableListOf<Locale>()
        for (map in from) {
            // Only the keys are read; the map values are ignored.
            for (languageTagWithUnderscores in map.keys.toList()) {
                // forLanguageTag expects BCP 47 hyphens, so "de_AT" is turned into "de-AT".
                val languageTagWithHyphens = languageTagWithUnderscores.replace("_", "-")
                val locale = Locale.forLanguageTag(languageTagWithHyphens)
                localizations.add(locale)
            }
        }
        return localizations
    }
}
