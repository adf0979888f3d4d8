/*
 * The single call through which CrashReportingPresenter switches crash reporting on.
 */
package app.crashreporting

/**
 * What crash reporting is switched on through: the application (MainApplication), the view of
 * [CrashReportingPresenter].
 */
interface CrashReportingView {
    fun enableReporting()
}
