/*
 * Online delivery text plus an Int colour value, held as the optional online part of
 * AvailabilityInfo.
 */
package com.ellelia.common.domain.product.availability.model

data class OnlineAvailabilityInfo(
    val deliveryInformation: String,
    val color: Int
)
