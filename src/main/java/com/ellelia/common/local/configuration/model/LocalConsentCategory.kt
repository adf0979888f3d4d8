/*
 * Immutable model that Moshi maps from a JSON object with keys id, title, description, toggleable
 * and tools; @JsonClass has Moshi use a generated adapter for it.
 */
package com.ellelia.common.local.configuration.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocalConsentCategory(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "toggleable") val toggleable: Boolean,
    @Json(name = "tools") val tools: List<LocalConsentTool>,
)
