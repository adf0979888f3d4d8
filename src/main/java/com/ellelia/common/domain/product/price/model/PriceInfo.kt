/*
 * Holds a price as separate major, separator, minor and currency strings; the strike and unit
 * fields default to null.
 */
package com.ellelia.common.domain.product.price.model

data class PriceInfo(
    val majorPriceUnits: String,
    val separator: String,
    val minorPriceUnits: String,
    val currency: String,

    val strikePrice: String? = null,
    val strikePriceType: String? = null,
    val strikePriceLabel: String? = null,
    val unitPrice: String? = null
)
