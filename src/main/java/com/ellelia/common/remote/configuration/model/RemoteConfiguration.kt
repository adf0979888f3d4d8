/*
 * Holds a remote configuration of per-locale nested string maps plus one URL string, read from
 * JSON.
 */
package com.ellelia.common.remote.configuration.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteConfiguration(
    @Json(name = "locales") val locales: List<Map<String, Map<String, String>>>,
    @Json(name = "pixelboxxUrl") val pixelboxxUrl: String
)
