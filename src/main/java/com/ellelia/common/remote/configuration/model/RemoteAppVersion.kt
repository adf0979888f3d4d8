/*
 * Version requirements holding mandatory and preferred version strings, each defaulting to empty
 * when omitted from the JSON.
 */
package com.ellelia.common.remote.configuration.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteAppVersion(
    @Json(name = "mandatory")
    val mandatory: String = "",
    @Json(name = "preferred")
    val preferred: String = ""
)
