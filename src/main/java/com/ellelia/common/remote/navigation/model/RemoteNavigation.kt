/*
 * Plain data for the navigation JSON. A missing categories or entries list reads as empty, and a
 * missing url, action or image reads as null.
 */
package com.ellelia.common.remote.navigation.model

/**
 * A locale's navigation file (its appNavigation URL): the categories of the drawer and the menu,
 * each for logged-in or for logged-out users. Read with Moshi's Kotlin reflection factory.
 */
data class RemoteNavigation(
    val categories: List<RemoteNavigationCategory> = emptyList()
)

/**
 * Title, orderId and loggedIn have no defaults, so JSON that lacks one of them fails to read.
 */
data class RemoteNavigationCategory(
    val title: String,
    val orderId: Int,
    val loggedIn: Boolean,
    val entries: List<RemoteNavigationEntry> = emptyList()
)

/**
 * An entry opens its url or runs its action (a NavigationAction's name); image is the icon's id on
 * the image server.
 */
data class RemoteNavigationEntry(
    val title: String,
    val orderId: Int,
    val url: String? = null,
    val action: String? = null,
    val image: String? = null
)
