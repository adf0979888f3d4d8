/*
 * One navigation item: a title, optional image and destination URLs, a NavigationAction and an
 * order number.
 */
package com.ellelia.common.domain.navigation.model

import app.navigation.NavigationAction

data class NavigationEntry(
    val title: String,
    val imageUrl: String?,
    val destinationUrl: String?,
    val action: NavigationAction,
    val orderId: Int,
)
