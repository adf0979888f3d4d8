/*
 * Value-equal pairing of an optional media type and a resource URL.
 */
package com.ellelia.common.domain.product.model

data class EnergyEfficiencyLabel(
    val mediaType: EnergyLabelMediaType?,
    val resourceUrl: String?
)
