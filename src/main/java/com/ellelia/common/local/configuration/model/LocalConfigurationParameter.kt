package com.ellelia.common.local.configuration.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Stored form, as JSON; every key is required (see LocalConfigurationParameterJsonAdapter).
 */
@JsonClass(generateAdapter = true)
data class LocalConfigurationParameter(
    @Json(name = "type") val type: String,
    @Json(name = "value") val value: String
)
