package app.configuration.mapper

import app.locale2.UrlDecoder
import com.ellelia.common.domain.configuration.model.LocalizedEndpoint
import java.util.Locale

/**
 * Maps the instances of type [List] to the list of [LocalizedEndpoint].
 *
 * @property localizedEndpointNameMapper The mapper mapping the string endpoint name to [LocalizedEndpointName].
 * @property urlDecoder The decoder decoding the urls of localized endpoints.
 */
class LocalizedEndpointMapper(
    private val localizedEndpointNameMapper: LocalizedEndpointNameMapper,
    private val urlDecoder: UrlDecoder
) {

    /**
     * Returns the list of [LocalizedEndpoint] representation of the given [List].
     */
    fun toLocalizedEndpoints(from: List<Map<String, Map<String, String>>>): List<LocalizedEndpoint> {
        // Flattens every map, language and endpoint into one list; duplicates across maps are
        // kept, not merged.
        val endpoints = mutableListOf<LocalizedEndpoint>()
        for (map in from) {
            for (languageTagEntry in map) {
                val languageTagWithUnderscores = languageTagEntry.key
                // Each endpoint becomes its own entry; for example [{"de_DE": {"home": a, "login":
                // b}}] yields two LocalizedEndpoints, both with locale de-DE.
                for (endpointEntry in languageTagEntry.value) {
                    val languageTagWithHyphens = languageTagWithUnderscores.replace("_", "-")
                    val endpoint = LocalizedEndpoint(
                        locale = Locale.forLanguageTag(languageTagWithHyphens),
                        name = localizedEndpointNameMapper.toLocalizedEndpointName(endpointEntry.key),
                        url = urlDecoder.decode(endpointEntry.value)
                    )
                    endpoints.add(endpoint)
                }
            }
        }
        return endpoints
    }
}
