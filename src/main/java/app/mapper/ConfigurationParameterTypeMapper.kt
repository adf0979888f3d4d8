/*
 * Translates stored parameter key strings to ConfigurationParameterType values and back; only
 * "image_base_url" is recognized.
 */
package app.mapper

import com.ellelia.common.domain.configuration.model.ConfigurationParameterType
import com.ellelia.common.domain.configuration.model.ConfigurationParameterType.*

class ConfigurationParameterTypeMapper {

    fun toType(from: String): ConfigurationParameterType {
        // Matching is exact and case-sensitive, so any other key yields UNKNOWN.
        return when (from) {
            "image_base_url" -> IMAGE_BASE_URL
            else -> ConfigurationParameterType.UNKNOWN
        }
    }

    fun toKey(from: ConfigurationParameterType): String {
        return when (from) {
            IMAGE_BASE_URL -> "image_base_url"
            // UNKNOWN becomes an empty key, so an unrecognized key read by toType is not restored.
            ConfigurationParameterType.UNKNOWN -> ""
        }
    }
}
