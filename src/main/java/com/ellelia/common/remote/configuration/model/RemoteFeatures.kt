/*
 * Holds a string-to-string map that defaults to empty and a required RemoteAndroidVersion.
 */
package com.ellelia.common.remote.configuration.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteFeatures(
    @param:Json(name = "main")
    val main: Map<String,String> = emptyMap(),
    @param:Json(name = "versions")
    val versions: RemoteAndroidVersion
)
