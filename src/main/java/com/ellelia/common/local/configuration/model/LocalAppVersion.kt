/*
 * Carries required mandatory and preferred version strings, mapped to same-named JSON keys through
 * Moshi.
 */
package com.ellelia.common.local.configuration.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocalAppVersion(
    @Json(name = "mandatory") val mandatory: String,
    @Json(name = "preferred") val preferred: String
)
