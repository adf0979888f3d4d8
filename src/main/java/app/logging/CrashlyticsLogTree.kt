package app.logging

import android.util.Log
import logging.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Writes every log line to Crashlytics and records exceptions from INFO level upward.
 */
class CrashlyticsLogTree : Logger.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val priorityText = when (priority) {
            Log.DEBUG -> "D"
            Log.WARN -> "W"
            Log.ERROR -> "E"
            Log.ASSERT -> "A"
            else -> "I"
        }
        FirebaseCrashlytics.getInstance().log("$priorityText/$tag: $message")
        // Every priority is logged as a breadcrumb, but only INFO and above can record an
        // exception.
        if (priority < Log.INFO) return
        if (priority == Log.ASSERT) {
            // Assertions are recorded as an exception carrying the message
            FirebaseCrashlytics.getInstance().recordException(LoggedException(message, t))
        } else if (t != null) {
            FirebaseCrashlytics.getInstance().recordException(t)
        }
    }

    private class LoggedException(message: String, cause: Throwable?) : Exception(message, cause)
}
