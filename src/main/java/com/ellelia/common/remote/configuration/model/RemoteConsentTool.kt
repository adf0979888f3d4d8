/*
 * A data class of three required string fields, mapped one to one onto JSON keys.
 */
package com.ellelia.common.remote.configuration.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteConsentTool(
    @param:Json(name = "id")
    val id: String,
    @param:Json(name = "title")
    val title: String,
    @param:Json(name = "description")
    val description: String
)
