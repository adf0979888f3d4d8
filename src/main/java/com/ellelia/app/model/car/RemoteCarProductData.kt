/*
 * Moshi-mapped product record with three required strings, which RemoteCarProductDataJsonAdapter
 * reads and writes.
 */
package com.ellelia.app.model.car

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteCarProductData(
    @Json(name = "seoUrl") val seoUrl: String,
    @Json(name = "articleNumber") val articleNumber: String,
    @Json(name = "productName") val productName: String,
)
