/*
 * Availability details for one outlet, held as the optional market part of AvailabilityInfo.
 */
package com.ellelia.common.domain.product.availability.model

data class MarketAvailabilityInfo(
    val type: String,
    val deliveryInformation: String,
    val outletId: String,
    val storeName: String
)
