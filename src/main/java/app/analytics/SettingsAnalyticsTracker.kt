/*
 * Sends one Firebase Analytics event that records whether the device's general settings are
 * preinstalled. The event is wrapped in a Completable so callers of SettingsTracker trigger it
 * through RxJava.
 */
package app.analytics

import android.os.Bundle
import app.repository.SettingsTracker
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.rxjava3.core.Completable
class SettingsAnalyticsTracker(private val firebaseAnalytics: FirebaseAnalytics) : SettingsTracker {

    /**
     * Every event carries the same fixed category, action, label and event keys, and only the
     * preInstalled boolean changes. Each one is logged under the name setSetting.
     */
    private fun logSetting(preInstalled: Boolean) {
        val bundle = Bundle()
        bundle.putString("ms_eventCategory", "Settings")
        bundle.putString("ms_eventAction", "General Device Settings")
        bundle.putString("ms_eventLabel", "Preinstalled")
        bundle.putBoolean("preInstalled", preInstalled)
        bundle.putString("ms_event", "ms_ga_event")
        firebaseAnalytics.logEvent("setSetting", bundle)
    }


    /**
     * Completable.fromAction defers the logging until subscription, so this call alone sends
     * nothing, and each new subscription logs the event again.
     */
    override fun trackGeneralDeviceSetting(preInstalled: Boolean): Completable {
        return Completable
                .fromAction {
                    logSetting(preInstalled)
                }
    }

    private companion object
}
