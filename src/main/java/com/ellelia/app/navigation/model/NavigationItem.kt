/*
 * Immutable navigation entry with a title, optional url, action and src, plus an ordering id.
 */
package com.ellelia.app.navigation.model

import app.navigation.NavigationAction

data class NavigationItem(
    val id: Int,
    val title: String,
    val url: String?,
    val action: NavigationAction?,
    val src: String?,
    val orderId: Int,
)
