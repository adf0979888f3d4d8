package com.ellelia.common.local.configuration.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Stored form, as JSON; every key is required (see LocalConsentToolJsonAdapter).
 */
@JsonClass(generateAdapter = true)
data class LocalConsentTool(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String
)
