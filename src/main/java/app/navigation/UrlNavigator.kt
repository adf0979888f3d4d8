/*
 * The URL parameter is nullable, so callers may pass null.
 */
package app.navigation

/** Opens a URL in the app (the main screen implements it). */
interface UrlNavigator {
    fun openUrl(url: String?)
}
