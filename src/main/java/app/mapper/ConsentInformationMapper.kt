/*
 * Converts consent texts between local and domain form, turning the language string into a Locale
 * and back, copying the texts, and mapping categories in order through ConsentCategoryMapper.
 */
package app.mapper

import com.ellelia.common.domain.configuration.model.ConsentInformation
import com.ellelia.common.local.configuration.model.LocalConsentInformation
import java.util.Locale

internal class ConsentInformationMapper(private val categoryMapper: ConsentCategoryMapper) {

    fun toDomain(from: LocalConsentInformation): ConsentInformation {
        // The whole string becomes the language part, leaving country and variant empty.
        val locale = Locale(from.language)
        return ConsentInformation(
            locale,
            from.title,
            from.description,
            from.acceptAll,
            from.saveSettings,
            from.alwaysActive,
            from.categories.map { categoryMapper.toDomain(it) }
        )
    }

    fun toLocal(from: ConsentInformation): LocalConsentInformation {
        // getLanguage keeps only the language code, so a domain Locale de_AT is stored as "de".
        val language = from.language.language
        return LocalConsentInformation(
            language,
            from.title,
            from.description,
            from.acceptAll,
            from.saveSettings,
            from.alwaysActive,
            from.categories.map { categoryMapper.toLocal(it) }
        )
    }
}
