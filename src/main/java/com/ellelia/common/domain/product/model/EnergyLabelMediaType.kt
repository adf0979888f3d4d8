/*
 * Enumerates three label media kinds: Pdf, Image and Unknown.
 */
package com.ellelia.common.domain.product.model

enum class EnergyLabelMediaType {
    Pdf, Image, Unknown
}
