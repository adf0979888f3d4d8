/*
 * Passes the stored notification and tracking choices to their setters as one Completable, but
 * only when the GDPR_PREFERENCES feature flag is on. The three reads run as soon as execute is
 * called, while the writes run in order once the result is subscribed.
 */
package app.gdpr

import app.features.FeatureAvailability
import app.features.FeatureFlag
import app.settings2.IsNotificationsEnabledUseCase
import app.settings2.IsPreferenceEnabledUseCase
import app.settings2.IsTrackingEnabledUseCase
import app.settings2.SetPrudsysTrackingEnabledUseCase
import app.settings2.SetPushNotificationsEnabledUseCase
import app.settings2.SetWebTrackingEnabledUseCase
import io.reactivex.rxjava3.core.Completable
class ApplyGdprPreferences(private val setNotificationsEnabledUseCase: SetPushNotificationsEnabledUseCase,
                           private val isNotificationsEnabledUseCase: IsNotificationsEnabledUseCase,
                           private val setWebTrackingEnabledUseCase: SetWebTrackingEnabledUseCase,
                           private val isTrackingEnabledUseCase: IsPreferenceEnabledUseCase,
                           private val setPrudsysEnabledUseCase: SetPrudsysTrackingEnabledUseCase,
                           private val isPrudsysEnabledUseCase: IsTrackingEnabledUseCase,
                           private val featureAvailability: FeatureAvailability
) {

    fun execute(): Completable {
        // First check if GDPR preferences are enabled
        if (!featureAvailability.isFeatureEnabled(FeatureFlag.GDPR_PREFERENCES)) {
            return Completable.complete()
        }
        
        // Then apply the preferences
        val notifications = setNotificationsEnabledUseCase.setEnabled(isNotificationsEnabledUseCase.execute() == true)
        // andThen starts each setter only after the previous one completes, so an error in the
        // notification or web setter stops the later ones.
        return notifications.andThen(setWebTrackingEnabledUseCase.setEnabled(isTrackingEnabledUseCase.execute())).andThen(setPrudsysEnabledUseCase.setEnabled(isPrudsysEnabledUseCase.execute()))
    }
}
