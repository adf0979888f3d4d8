/*
 * Enables crash reporting on the view when the use case allows it and installs a global RxJava
 * error handler that logs undeliverable errors through Timber. start is the only public entry
 * point, and initialize does nothing.
 */
package app.crashreporting

import app.crashreporting.domain.IsCrashReportingEnabledUseCase
import app.logging.CrashlyticsLogTree
import app.mvp.BasePresenter
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import timber.log.Timber

class CrashReportingPresenter(
    private val view: CrashReportingView,
    private val isCrashReportingEnabledUseCase: IsCrashReportingEnabledUseCase
) : BasePresenter<Any?>() {

    private fun initialize() {
        // Intentionally left blank.
    }

    private fun subscribeUndeliverableErrors() {
        if (isCrashReportingEnabled()) {
            Timber.plant(CrashlyticsLogTree())
        }
        // Set whether or not reporting is enabled, and it replaces any RxJava error handler
        // installed earlier.
        RxJavaPlugins.setErrorHandler(UndeliverableErrorLogger::logUndeliverable)
    }

    private fun isCrashReportingEnabled() = isCrashReportingEnabledUseCase.execute()

    // Logs errors that RxJava could not deliver to a subscriber
    private object UndeliverableErrorLogger {
        fun logUndeliverable(e: Throwable) {
            // Prefers the cause's message: a wrapper whose cause says "timeout" logs "timeout".
            // Otherwise it falls back to e.message.
            val message = e.cause?.message ?: e.message
            Timber.e(e, "Undeliverable exception. Cause: ${e.cause}, Message: $message")
        }
    }

    fun start() {
        initialize()
        if (isCrashReportingEnabled()) {
            view.enableReporting()
        }
        subscribeUndeliverableErrors()
    }
}
