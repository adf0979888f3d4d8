/*
 * Takes bridge calls sent from web content as URIs and dispatches each one by the URI's authority
 * to an injected collaborator. The collaborators handle pass downloads, the push named user,
 * location requests, basket, wishlist, comparison and pickup counters, login data, user status,
 * login success and app rating. Each branch reads only its own query parameters and passes them
 * on. Nothing is stored here. An unknown authority is only logged at debug level.
 */
package app.di


import timber.log.Timber
import android.net.Uri
import app.messaging.PushProvider
import com.ellelia.app.model.user.CountersStorage
import activity.ActivityDialogs
import activity.ActivityMenu
import activity.ActivityNavigator
import activity.ActivityPermissions
import activity.ActivityPresenter
import java.io.UnsupportedEncodingException

/**
 * Handles bridge to web communication via deep links.
 */
class WebBridgeHandler(
        private val pushProvider: PushProvider,
        private val downloadFileListener: DownloadFileListener,
        private val countersStorage: CountersStorage,
        private val loginDataListener: ActivityDialogs,
        private val userStatusListener: ActivityMenu,
        private val loginSuccessListener: ActivityPermissions,
        private val currentPositionForWebViewListener: ActivityPresenter,
        private val appRatingListener: ActivityNavigator
) {

    /**
     * The authority must match exactly and is case-sensitive, so "setloginData" with a lowercase l
     * is the spelling the web side must send. For example, a URI with authority setBasketCount and
     * query count=3 ends up as countersStorage.setBasketCount(3).
     */
    fun handleDeepLink(uri: Uri) {
        when (uri.authority) {
            "openPassbookTicket" -> openPassbookTicket(uri)
            "setNamedUser" -> handleSetNamedUser(uri)
            "getCurrentPosition" -> handleGetCurrentPosition()
            "setBasketCount" -> countersStorage.setBasketCount(parseCount(uri))
            "setWishlistCount" -> countersStorage.setWishlistCount(parseCount(uri))
            "setComparisonCount" -> countersStorage.setComparisonCount(parseCount(uri))
            "setPickupTicketCount" -> countersStorage.setPickupTicketCount(parseCount(uri))
            "setloginData" -> handleLogin(uri)
            "setUserStatus" -> handleUserStatus(uri)
            "setLoginSuccess" -> handleLoginSuccess(uri)
            "doRateApp" -> handleRateApp()
            else -> Timber.d("unrecognized bridge call: " + uri)
        }
    }

    private fun openPassbookTicket(uri: Uri) {
        try {
            // getQueryParameter has decoded the value already.
            val url = uri.getQueryParameter("url")!!
            // The ticket is always saved as pickup.pkpass, whatever the URL's own path or file
            // name is.
            downloadFileListener.downloadFile(url, "pickup.pkpass", null, null)
        } catch (e: UnsupportedEncodingException) {
            Timber.e(e)
        }

    }

    private fun handleGetCurrentPosition() {
        currentPositionForWebViewListener.requestLocationUpdate()
    }

    /**
     * A missing count parameter gives 0. Text that is not a number, such as "abc", is logged and
     * also gives 0. A signed value such as "-2" parses as -2 and is passed on unchanged.
     */
    private fun parseCount(uri: Uri): Int {
        try {
            val numChildren = uri.getQueryParameter("count")
            return Integer.parseInt(if (numChildren == null) "0" else numChildren)
        } catch (e: NumberFormatException) {
            Timber.e(e)
            return 0
        }

    }

    private fun handleRateApp() {
        appRatingListener.showAppRating()
    }

    private fun handleLogin(uri: Uri) {
        // Either value is null when its parameter is absent, and it is forwarded as null.
        loginDataListener.setLoginData(
                uri.getQueryParameter("userName"),
                uri.getQueryParameter("password")
        )
    }

    private fun handleLoginSuccess(uri: Uri) {
        // Kotlin's toBoolean gives true only for "true", ignoring case. So "1", "yes" or a missing
        // parameter all give false.
        val loginSuccess = uri.getQueryParameter("success")?.toBoolean() ?: false
        // The error code is forwarded as-is and may be null.
        loginSuccessListener.setLoginSuccess(loginSuccess, uri.getQueryParameter("errorcode"))
    }

    private fun handleSetNamedUser(uri: Uri) {
        // The name is null when the parameter is absent, and null is passed to the push provider
        // unchanged.
        val namedUser = uri.getQueryParameter("name")
        pushProvider.setPushNamedUser(namedUser)
    }

    private fun handleUserStatus(uri: Uri) {
        // The parameter name is the lowercase "userstatus".
        userStatusListener.setUserStatus(uri.getQueryParameter("userstatus"))
    }

    companion object
}
