/*
 * Lists configuration parameter kinds: the image base URL, or UNKNOWN.
 */
package com.ellelia.common.domain.configuration.model

enum class ConfigurationParameterType {
    IMAGE_BASE_URL,
    UNKNOWN
}
