/*
 * Writes both push flags to PushUserSettings as soon as setEnabled is called, then returns the
 * remote tracking Completable; the local writes stand even if it fails or is never subscribed.
 */
package app.settings2

import io.reactivex.rxjava3.core.Completable
import app.push.PushUserSettings

/**
 * Use Case for SetPushNotificationsEnabled
 */
class SetPushNotificationsEnabledUseCase(
    private val pushConfigRepository: PushUserSettings,
    private val trackNotificationsEnabledUseCase: SetNotificationsTrackingEnabledUseCase
) {

    fun setEnabled(isEnabled: Boolean): Completable {
        pushConfigRepository.setPushEnabled(isEnabled)
        pushConfigRepository.setPushTracking(isEnabled)
        return trackNotificationsEnabledUseCase.execute(isEnabled)
    }
}
