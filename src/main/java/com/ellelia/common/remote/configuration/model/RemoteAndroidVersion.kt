/*
 * JSON wrapper whose single "android" field holds the app version requirements.
 */
package com.ellelia.common.remote.configuration.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteAndroidVersion(
@Json(name = "android")
val androidVersion: RemoteAppVersion)
