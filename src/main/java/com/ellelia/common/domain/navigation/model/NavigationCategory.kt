/*
 * Immutable value that groups navigation entries under a title for one locale, with an order
 * number and a logged-in flag.
 */
package com.ellelia.common.domain.navigation.model

import java.util.Locale

data class NavigationCategory(
    val title: String,
    val locale: Locale,
    val orderId: Int,
    val loggedIn: Boolean,
    val navigationEntries: List<NavigationEntry>,
)
