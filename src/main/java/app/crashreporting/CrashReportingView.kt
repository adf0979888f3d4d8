package app.crashreporting

/**
 * What crash reporting is switched on through: the application (MainApplication), the view of
 * [CrashReportingPresenter]. Its callers know it under three names.
 */
interface CrashReportingView {
    fun enableReporting()
}

typealias CrashReporter = CrashReportingView

typealias CrashReportingApplication = CrashReportingView
