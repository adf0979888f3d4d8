/*
 * Pairs a product id with optional online and market availability; every field has a default, so
 * it can be built with no arguments.
 */
package com.ellelia.common.domain.product.availability.model

data class AvailabilityInfo(
    val productId: String = "",
    val online: OnlineAvailabilityInfo? = null,
    val market: MarketAvailabilityInfo? = null
)
