package com.ellelia.common.local.configuration.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Stored form, as JSON; every key is required (see LocalLocalizedEndpointJsonAdapter).
 */
@JsonClass(generateAdapter = true)
data class LocalLocalizedEndpoint(
    @Json(name = "locale") val locale: String,
    @Json(name = "name") val name: String,
    @Json(name = "url") val url: String
)
