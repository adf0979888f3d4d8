/*
 * Top-level remote configuration JSON pairing the required "configuration" and "features" objects,
 * neither of which has a default.
 */
package com.ellelia.common.remote.configuration.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteAppConfiguration(
    @Json(name = "configuration")
    val configuration: RemoteConfiguration,
    @Json(name = "features")
    val features: RemoteFeatures
)
