/*
 * Describes one consent category read from JSON: its text fields, whether it may be toggled, and
 * the tools it groups.
 */
package com.ellelia.common.remote.configuration.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteConsentCategory(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "toggleable") val toggleable: Boolean,
    @Json(name = "tools") val tools: List<RemoteConsentTool>
)
