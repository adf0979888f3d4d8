/*
 * Holds the consent texts for one language and the categories to show. The JSON keys accept_all,
 * save_settings and always_active are mapped to camelCase properties through @Json.
 */
package com.ellelia.common.remote.configuration.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteConsentInformation(
    @Json(name = "language") val language: String,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "accept_all") val acceptAll: String,
    @Json(name = "save_settings") val saveSettings: String,
    @Json(name = "always_active") val alwaysActive: String,
    @Json(name = "categories") val categories: List<RemoteConsentCategory>
)
