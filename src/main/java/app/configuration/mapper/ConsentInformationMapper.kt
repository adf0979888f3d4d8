package app.configuration.mapper

import com.ellelia.common.domain.configuration.model.ConsentInformation
import com.ellelia.common.remote.configuration.model.RemoteConsentInformation
import java.util.Locale

/**
 * Maps the instances of type [RemoteConsentInformation] to the instances of type [ConsentInformation].
 *
 * @property categoryMapper The mapper mapping the consent categories.
 */
class ConsentInformationMapper(private val categoryMapper: ConsentCategoryMapper) {

    /**
     * Returns the [ConsentInformation] representation of the given [RemoteConsentInformation].
     */
    fun toConsentInformation(from: RemoteConsentInformation): ConsentInformation {
        // Locale(String) lowercases the code and does not validate it, so "DE" becomes "de", while
        // a tag like "de_DE" ends up as the language "de_de" with no country.
        return ConsentInformation(
            language = Locale(from.language),
            title = from.title,
            description = from.description,
            acceptAll = from.acceptAll,
            saveSettings = from.saveSettings,
            alwaysActive = from.alwaysActive,
            categories = from.categories.map { categoryMapper.toConsentCategory(it) }
        )
    }
}
