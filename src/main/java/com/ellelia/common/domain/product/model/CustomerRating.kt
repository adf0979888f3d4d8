/*
 * Holds an optional rating count and an optional average score.
 */
package com.ellelia.common.domain.product.model

class CustomerRating(
    val count: Int?,
    val average: Float?
)
