/*
 * Converts navigation actions between their stored string names and NavigationAction values, with
 * UNKNOWN as the fallback in both directions. Each string matches its constant name, so every
 * listed value survives a round trip. A new action must be added to both when blocks, or it turns
 * into UNKNOWN after being stored and read back.
 */
package app.navigation2

import app.navigation.NavigationAction

class NavigationActionMapper {
    
    /**
     * Matching is exact and case-sensitive: null, "open_home" and any name not listed all give
     * UNKNOWN.
     */
    fun parseAction(actionName: String?): NavigationAction = when(actionName) {
        "OPEN_HOME" -> NavigationAction.OPEN_HOME
        "OPEN_HOME_FROM_WEBVIEW" -> NavigationAction.OPEN_HOME_FROM_WEBVIEW
        "OPEN_MARKETING_MESSAGES" -> NavigationAction.OPEN_MARKETING_MESSAGES
        "OPEN_MESSAGE_DETAIL" -> NavigationAction.OPEN_MESSAGE_DETAIL
        "OPEN_LOGIN" -> NavigationAction.OPEN_LOGIN
        "OPEN_LOGOUT" -> NavigationAction.OPEN_LOGOUT
        "OPEN_SETTINGS" -> NavigationAction.OPEN_SETTINGS
        "OPEN_LOCALIZATION" -> NavigationAction.OPEN_LOCALIZATION
        "OPEN_PICKUP_TICKETS" -> NavigationAction.OPEN_PICKUP_TICKETS
        "OPEN_WISHLIST" -> NavigationAction.OPEN_WISHLIST
        "OPEN_BASKET" -> NavigationAction.OPEN_BASKET
        "OPEN_LANGUAGE_SELECTION" -> NavigationAction.OPEN_LANGUAGE_SELECTION
        "OPEN_PRODUCT_COMPARISON" -> NavigationAction.OPEN_PRODUCT_COMPARISON
        "OPEN_CATEGORIES" -> NavigationAction.OPEN_CATEGORIES
        else -> NavigationAction.UNKNOWN
    }

    /**
     * The else branch covers UNKNOWN and any value not listed, writing "UNKNOWN", which
     * parseAction then reads back as UNKNOWN.
     */
    fun toActionString(from: NavigationAction): String = when (from) {
         NavigationAction.OPEN_HOME -> "OPEN_HOME"
         NavigationAction.OPEN_HOME_FROM_WEBVIEW -> "OPEN_HOME_FROM_WEBVIEW"
         NavigationAction.OPEN_MARKETING_MESSAGES -> "OPEN_MARKETING_MESSAGES"
         NavigationAction.OPEN_MESSAGE_DETAIL -> "OPEN_MESSAGE_DETAIL"
         NavigationAction.OPEN_LOGIN -> "OPEN_LOGIN"
         NavigationAction.OPEN_LOGOUT -> "OPEN_LOGOUT"
         NavigationAction.OPEN_SETTINGS -> "OPEN_SETTINGS"
         NavigationAction.OPEN_LOCALIZATION -> "OPEN_LOCALIZATION"
         NavigationAction.OPEN_PICKUP_TICKETS -> "OPEN_PICKUP_TICKETS"
         NavigationAction.OPEN_WISHLIST -> "OPEN_WISHLIST"
         NavigationAction.OPEN_BASKET -> "OPEN_BASKET"
         NavigationAction.OPEN_LANGUAGE_SELECTION -> "OPEN_LANGUAGE_SELECTION"
         NavigationAction.OPEN_PRODUCT_COMPARISON -> "OPEN_PRODUCT_COMPARISON"
         NavigationAction.OPEN_CATEGORIES -> "OPEN_CATEGORIES"
        else -> "UNKNOWN"

    }

}
