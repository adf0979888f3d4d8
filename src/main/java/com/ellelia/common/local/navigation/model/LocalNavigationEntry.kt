/*
 * Plain value for one navigation entry, stored inside a category's entries column.
 */
package com.ellelia.common.local.navigation.model

data class LocalNavigationEntry(
    val title: String,
    val imageUrl: String?,
    val destinationUrl: String?,
    val action: String?,
    val orderId: Int
)
