package com.ellelia.common.local.configuration.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Stored form, as JSON; every key is required (see LocalFeatureJsonAdapter).
 */
@JsonClass(generateAdapter = true)
data class LocalFeature(
    @Json(name = "name") val name: String,
    @Json(name = "enabled") val enabled: Boolean
)
