/*
 * Answers each FlagSource query by forwarding it unchanged to the same-named check on the wrapped
 * FeatureFlags, adding no caching or logic.
 */
package app.flags

import app.tracking.source.FlagSource

class FlagSourceDelegate(
    private val local: FeatureFlags
) : FlagSource {

    /**
     * Each switch is backed by one specific local flag.
     */
    override fun isNotificationsEnabled(): Boolean =
        local.isNotificationsEnabled()

    override fun isAnalyticsEnabled(): Boolean =
        local.isAnalyticsEnabled()

    override fun isCrashReportsEnabled(): Boolean =
        local.isCrashReportsEnabled()

    override fun isPrudsysEnabled(): Boolean =
        local.isPrudsysEnabled()
}
