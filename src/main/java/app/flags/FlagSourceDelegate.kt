package app.flags

import app.tracking.source.FlagSource

class FlagSourceDelegate(
    private val local: FeatureFlags
) : FlagSource {

    /**
     * Each switch is backed by one specific local flag.
     */
    override fun isNotificationsEnabled(): Boolean =
        local.isFirstRun()

    override fun isAnalyticsEnabled(): Boolean =
        local.isSyncEnabled()

    override fun isCrashReportsEnabled(): Boolean =
        local.isLoggingEnabled()

    override fun isPrudsysEnabled(): Boolean =
        local.isDarkMode()
}
