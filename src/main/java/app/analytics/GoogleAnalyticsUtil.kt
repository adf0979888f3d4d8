/*
 * Turns the app's tracking calls into Firebase Analytics events. The category becomes the event
 * name, and action, label and info become string parameters only when they are not null. Screens
 * become screen_view events carrying the screen name, and experiments set a user property before
 * logging their event.
 */
package app.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's analytics events, screens and experiments, sent through Firebase Analytics. Callers
 * check the analytics consent first where the code asks for it.
 */
class GoogleAnalyticsUtil(private val firebaseAnalytics: FirebaseAnalytics) {

    /**
     * Logs the category as a bare event with an empty parameter Bundle.
     */
    fun trackEvent(category: String) = trackEvent(category, null, null, null)

    fun trackEvent(category: String, action: String, label: String) = trackEvent(category, action, label, null)

    /**
     * Example: trackEvent("search", "submit", null, null) logs event search with the single
     * parameter action=submit. Null values add no key at all, rather than an empty string.
     */
    fun trackEvent(category: String, action: String?, label: String?, info: String?) {
        firebaseAnalytics.logEvent(category, Bundle().apply {
            action?.let { putString(ACTION, it) }
            label?.let { putString(LABEL, it) }
            info?.let { putString(INFO, it) }
        })
    }

    fun trackScreen(screenName: String) {
        firebaseAnalytics.logEvent(SCREEN_VIEW, Bundle().apply {
            putString(SCREEN_NAME, screenName)
        })
    }

    /** Records the variant of an experiment that this user sees, and the user's experiment group. */
    fun trackExperiment(eventName: String, experiment: String, variant: String) {
        // The user property is set before the event is logged, so the event and any later ones
        // carry the new variant.
        firebaseAnalytics.setUserProperty(experiment, variant)
        trackEvent(eventName)
    }

    /**
     * Parameter keys shared by all events. SCREEN_VIEW and SCREEN_NAME match Firebase's predefined
     * screen_view event and screen_name parameter.
     */
    companion object {
        const val ACTION = "action"
        const val LABEL = "label"
        const val INFO = "info"
        const val SCREEN_VIEW = "screen_view"
        const val SCREEN_NAME = "screen_name"
    }
}
