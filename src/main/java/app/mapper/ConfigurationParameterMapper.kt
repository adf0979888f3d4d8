/*
 * Converts configuration parameters between domain and local form: the value is copied as is, and
 * the type goes through ConfigurationParameterTypeMapper in each direction.
 */
package app.mapper

import com.ellelia.common.domain.configuration.model.ConfigurationParameter
import com.ellelia.common.local.configuration.model.LocalConfigurationParameter

class ConfigurationParameterMapper(private val typeMapper: ConfigurationParameterTypeMapper) {

    fun toDomain(from: LocalConfigurationParameter): ConfigurationParameter {
        // A type key that typeMapper does not recognize arrives here as UNKNOWN.
        return ConfigurationParameter(typeMapper.toType(from.type), from.value)
    }

    fun toLocal(from: ConfigurationParameter): LocalConfigurationParameter {
        return LocalConfigurationParameter(typeMapper.toKey(from.type), from.value)
    }
}
