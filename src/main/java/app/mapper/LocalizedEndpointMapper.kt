/*
 * Converts localized endpoints between local and domain form: the locale goes through
 * LocaleConverter, the name goes through LocalizedEndpointNameMapper, and the url is copied
 * unchanged.
 */
package app.mapper

import com.ellelia.common.domain.configuration.model.LocalizedEndpoint
import com.ellelia.common.local.configuration.model.LocalLocalizedEndpoint
import app.locale2.LocaleConverter

class LocalizedEndpointMapper(
    private val localeUtils: LocaleConverter,
    private val nameMapper: LocalizedEndpointNameMapper
) {

    fun toDomain(from: LocalLocalizedEndpoint): LocalizedEndpoint {
        return LocalizedEndpoint(localeUtils.parseLocale(from.locale), nameMapper.toName(from.name), from.url)
    }

    fun toLocal(from: LocalizedEndpoint): LocalLocalizedEndpoint {
        // An UNKNOWN name is written back as an empty key.
        return LocalLocalizedEndpoint(localeUtils.formatLocale(from.locale), nameMapper.toKey(from.name), from.url)
    }
}
