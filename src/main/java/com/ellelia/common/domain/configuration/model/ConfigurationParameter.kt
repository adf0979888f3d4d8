package com.ellelia.common.domain.configuration.model

/**
 * One configuration value of a known type, such as the image base URL.
 */
data class ConfigurationParameter(val type: ConfigurationParameterType, val value: String)
