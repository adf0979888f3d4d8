package app.flags

import app.tracking.source.FlagSource

class FlagSourceDelegate(
    private val local: FeatureFlags
) : FlagSource {

    /**
     * Each numbered flag slot is backed by one specific local flag.
     */
    override fun isFlagOne(): Boolean =
        local.isFirstRun()

    override fun isFlagTwo(): Boolean =
        local.isSyncEnabled()

    override fun isFlagThree(): Boolean =
        local.isLoggingEnabled()

    override fun isFlagFour(): Boolean =
        local.isDarkMode()
}
