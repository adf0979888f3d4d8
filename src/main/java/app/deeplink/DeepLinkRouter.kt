/*
 * Turns an incoming launch intent into a MainActivity launch. handleIntent picks a URL, plus a
 * message id for rich-push actions, and passes both to startMainActivity. That method starts
 * MainActivity from the wrapped activity with a fade.
 */
package app.deeplink

import android.app.Activity
import android.content.Intent
import com.ellelia.app.mainscreen.MainActivity
import logging.Logger

class DeepLinkRouter(private val originalActivity: Activity) {

    /**
     * True only for the two rich-push inbox and message actions; a null action gives false.
     */
    private fun isRichPushAction(action: String?): Boolean {
        return "com.urbanairship.VIEW_RICH_PUSH_INBOX" == action || "com.urbanairship.VIEW_RICH_PUSH_MESSAGE" == action
    }

    // An extra URL takes precedence over the intent's data URI
    fun handleIntent(intent: Intent) {
        var url: String? = null
        var messageID: String? = null

        val uri = intent.data
        val extraUrl = intent.getStringExtra("URL")
        // An empty extra counts as absent, so the data URI is used instead; with neither present,
        // url stays null and MainActivity still starts.
        if (extraUrl.isNullOrEmpty()) {
            if (uri != null) {
                Logger.logger.i("Started with uri  %s - passing through to MainActivity", uri.toString())
                if (isRichPushAction(intent.action)) {
                    // The message id is the URI's scheme-specific part, the text after the scheme
                    // colon; the full URI is still passed on as the url.
                    messageID = uri.schemeSpecificPart
                    Logger.logger.w("No support for messaging anymore (since Fall 2021), but received message with id: %s", messageID)
                }
                url = uri.toString()
            }
        } else {
            Logger.logger.i("Started with extra URL %s - passing through to MainActivity", extraUrl)
            url = extraUrl
        }

        startMainActivity(url, messageID)
    }

    fun startMainActivity(url: String?, messageID: String?) {
        val intent = MainActivity.newIntent(originalActivity, url, messageID)
        originalActivity.startActivity(intent)
        // Has to run after startActivity to replace the default transition with a fade in and fade
        // out.
        originalActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}
