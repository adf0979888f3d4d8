/*
 * Immutable consent model tagged with a language string. Moshi maps snake_case keys such as
 * accept_all onto camelCase properties, and the model nests its list of LocalConsentCategory.
 */
package com.ellelia.common.local.configuration.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocalConsentInformation(
    @Json(name = "language") val language: String,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "accept_all") val acceptAll: String,
    @Json(name = "save_settings") val saveSettings: String,
    @Json(name = "always_active") val alwaysActive: String,
    @Json(name = "categories") val categories: List<LocalConsentCategory>,
)
