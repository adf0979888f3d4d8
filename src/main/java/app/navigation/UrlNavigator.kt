package app.navigation

/** Opens a URL in the app (the main screen implements it); callers call it open, openUrl or navigate. */
interface UrlNavigator {
    fun openUrl(url: String?)

    fun open(url: String?) = openUrl(url)

    fun navigate(url: String?) = openUrl(url)
}
