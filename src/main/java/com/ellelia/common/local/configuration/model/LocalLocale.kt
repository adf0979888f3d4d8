package com.ellelia.common.local.configuration.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Stored form, as JSON; every key is required (see LocalLocaleJsonAdapter).
 */
@JsonClass(generateAdapter = true)
data class LocalLocale(
    @Json(name = "locale") val locale: String
)
