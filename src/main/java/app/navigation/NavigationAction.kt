/*
 * The constants also serve as fragment tags: Navigator compares a fragment's tag with
 * OPEN_HOME.toString(), so renaming a constant changes that tag.
 */
package app.navigation

/** What a navigation entry, a deep link or a push message asks the app to open. */
enum class NavigationAction {
    UNKNOWN,
    OPEN_HOME,
    OPEN_HOME_FROM_WEBVIEW,
    OPEN_MARKETING_MESSAGES,
    OPEN_MESSAGE_DETAIL,
    OPEN_LOGIN,
    OPEN_LOGOUT,
    OPEN_SETTINGS,
    OPEN_LOCALIZATION,
    OPEN_PICKUP_TICKETS,
    OPEN_WISHLIST,
    OPEN_BASKET,
    OPEN_LANGUAGE_SELECTION,
    OPEN_PRODUCT_COMPARISON,
    OPEN_CATEGORIES
}
