/*
 * Converts stored locale strings to Locale objects and back.
 */
package app.mapper

import com.ellelia.common.local.configuration.model.LocalLocale
import java.util.Locale

class LocaleMapper {

    fun toLocale(from: LocalLocale): Locale {
        // forLanguageTag expects hyphens, so "de_AT" becomes "de-AT"; toLocal's toString writes
        // "de_AT" back.
        return Locale.forLanguageTag(from.locale.replace("_", "-"))
    }

    fun toLocal(from: Locale): LocalLocale {
        return LocalLocale(from.toString())
    }
}
