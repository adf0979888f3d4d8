/*
 * Answers whether each FeatureFlag is on by routing it to one private check. Five flags read the
 * SettingsSource. Maintenance mode asks the feature-enabled use case. Localization and Gimbal
 * depend on the fine location permission. Push combines system, use-case and user settings.
 */
package app.feature

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.configuration.IsFeatureEnabledUseCase
import app.permission.PermissionUtil
import app.remote.SettingsSource
import app.settings2.IsNotificationsEnabledUseCase
import app.features.FeatureAvailability
import app.features.FeatureFlag
import com.ellelia.common.domain.configuration.model.FeatureName

open class FeatureToggles (
    private val remoteConfigRemoteSource: SettingsSource,
    protected val context: Context,
    private val isFeatureEnabledUseCase: IsFeatureEnabledUseCase,
    private val permissionUtil: PermissionUtil,
    private val isNotificationsEnabledUseCase: IsNotificationsEnabledUseCase
) : FeatureAvailability  {

    /**
     * Check if the feature flag is enabled
     *
     * @param feature The feature to check if it is enabled
     * @return Return true if the flag is enabled | false if the flag is disabled
     */
    override fun isFeatureEnabled(feature: FeatureFlag): Boolean {
        // The when has no else branch, so adding a FeatureFlag value needs a matching branch here
        // before this compiles.
        return when (feature) {
            FeatureFlag.CONSENT -> isConsentEnabled()
            FeatureFlag.APP_TOP_BANNER -> isAppTopBannerEnabled()
            FeatureFlag.BOTTOM_APP_BAR -> isBottomAppBarEnabled()
            FeatureFlag.GDPR_PREFERENCES -> isGdprPreferencesEnabled()
            FeatureFlag.NATIVE_SERP -> isNativeSerpEnabled()
            FeatureFlag.MAINTENANCE_MODE -> isMaintenanceModeEnabled()
            FeatureFlag.REACT_SERP -> isReactSerpEnabled()
            FeatureFlag.LOCALIZATION -> isLocalizationEnabled()
            FeatureFlag.PUSH_NOTIFICATION -> isPushNotificationEnabled()
            FeatureFlag.GIMBAL -> isGimbalEnabled()
        }
    }

    /**
     * Built on the first push-notification check, so the Context is not read until then.
     */
    private val notificationManager by lazy { NotificationManagerCompat.from(this.context) }

    private fun isAppTopBannerEnabled(): Boolean {
        return remoteConfigRemoteSource.isAllowed()
    }

    private fun isBottomAppBarEnabled(): Boolean {
        // On only when limit is exactly 1; any other value, such as 0 or 2, turns it off.
        return remoteConfigRemoteSource.limit == 1
    }

    private fun isGdprPreferencesEnabled(): Boolean {
        return remoteConfigRemoteSource.isOverridden
    }

    private fun isNativeSerpEnabled(): Boolean {
        // Native and React SERP share version: 1 selects native and 2 selects React, so they are
        // never on together, and any other value leaves both off.
        return remoteConfigRemoteSource.version == 1
    }

    private fun isReactSerpEnabled(): Boolean {
        return remoteConfigRemoteSource.version == 2
    }

    private fun isMaintenanceModeEnabled(): Boolean {
        return isFeatureEnabledUseCase.isFeatureEnabled(FeatureName.MAINTENANCE_MODE)
    }

    private fun isLocalizationEnabled(): Boolean {
        return permissionUtil.isFineLocationGranted()
    }

    private fun isGimbalEnabled(): Boolean {
        // Needs both the fine location permission and the GIMBAL feature.
        return isLocalizationEnabled() && isFeatureEnabledUseCase.isFeatureEnabled(FeatureName.GIMBAL)
    }

    private fun isPushNotificationEnabled(): Boolean {
        // Checked left to right, stopping at the first false, so neither use case is queried while
        // system notifications are off.
        return notificationManager.areNotificationsEnabled() && isFeatureEnabledUseCase.isFeatureEnabled(FeatureName.URBAN_AIRSHIP) && this.isNotificationsEnabledUseCase.execute() == true
    }

    private fun isConsentEnabled(): Boolean {
        return remoteConfigRemoteSource.isEnabled
    }
}
