/*
 * Moshi-mapped barcode lookup result, where articleIds defaults to an empty list.
 */
package com.ellelia.app.model.car

import com.squareup.moshi.Json

data class RemoteCarNfcArticleMapping(
    @Json(name = "articleIds") val articleIds: List<String> = emptyList(),
)
