/*
 * Splits what the main screen does for others into six one-call interfaces. Each caller gets only
 * the interface it uses: the WebView bridge (WebBridgeHandler, given the activity through
 * MainActivityModule's provideActivity methods) gets login data, user status, login result, rating
 * prompt and position requests, and the search bar gets the suggestions callback.
 */
package activity

/*
 * What the main screen (MainActivity) does for the web bridge and the main screen's parts.
 */

/** Login data that the shop's page hands over (the bridge's setloginData). */
interface ActivityDialogs {
    fun setLoginData(username: String, password: String)
}

/** The user status that the shop's page reports (the bridge's setUserStatus). */
interface ActivityMenu {
    fun setUserStatus(status: String)
}

/** The page's login result (the bridge's setLoginSuccess). */
interface ActivityPermissions {
    fun setLoginSuccess(success: Boolean, error: String?)
}

/** The search bar's suggestions were created. */
interface ActivityLifecycle {
    fun onCreateSuggestions()
}

/** The app-rating prompt (the bridge's doRateApp). */
interface ActivityNavigator {
    fun showAppRating()
}

/** The device's position for the page (the bridge's getCurrentPosition). */
interface ActivityPresenter {
    /**
     * Returns nothing; the position reaches the page later through the bridge, not as a result of
     * this call.
     */
    fun requestLocationUpdate()
}
