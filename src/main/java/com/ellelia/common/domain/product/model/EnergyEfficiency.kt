/*
 * Groups an optional class string, color int and label reference.
 */
package com.ellelia.common.domain.product.model

class EnergyEfficiency(
    val eClass: String?,
    val color: Int?,
    val label: EnergyEfficiencyLabel?
)
