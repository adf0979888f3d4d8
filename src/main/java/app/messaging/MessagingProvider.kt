/*
 * Chooses and builds the push-notification provider. provide reads the project id from the default
 * FirebaseApp's options. On an exact match with one fixed id it returns an AirshipPushSettings
 * built around the UAirship instance. For any other id it first turns off UrbanAirship user
 * notifications, then returns a PushNotificationManager backed by Firebase messaging and
 * analytics. Both branches get the same FeatureAvailability and IsToolOptedInUseCase, and the
 * private builders only pass constructor arguments through without keeping state.
 */
package app.messaging

import airship.AirshipPushSettings
import app.features.FeatureAvailability
import app.firebase.PushNotificationManager
import app.settings2.IsNotificationsEnabledUseCase
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.ellelia.feature.domain.usecase.IsToolOptedInUseCase
import com.urbanairship.UAirship
import com.urbanairship.push.PushManager
import timber.log.Timber
class MessagingProvider {

    private fun createFirebaseProvider(
        firebaseMessaging: FirebaseMessaging,
        firebaseAnalytics: FirebaseAnalytics,
        notificationsFeatureConfiguration: FeatureAvailability,
        isToolOptedInUseCase: IsToolOptedInUseCase
    ): PushProvider {

        // FirebaseAnalytics reaches only this provider, while the Airship provider gets
        // IsNotificationsEnabledUseCase instead.
        return PushNotificationManager(
            firebaseMessaging = firebaseMessaging,
            firebaseAnalytics = firebaseAnalytics,
            featureAvailability = notificationsFeatureConfiguration,
            isConsentToolOptedInUseCase = isToolOptedInUseCase
        )

    }

    private fun createUrbanAirshipProvider(
        urbanAirship: UAirship,
        firebaseMessaging: FirebaseMessaging,
        featureAvailability: FeatureAvailability,
        isNotificationsEnabledUseCase: IsNotificationsEnabledUseCase,
        isToolOptedInUseCase: IsToolOptedInUseCase
    ): PushProvider {
        // A fresh default Settings is created on every call, and no values are set on it here.
        val parameters = AirshipPushSettings.Settings()

        return AirshipPushSettings(
            urbanAirship,
            parameters,
            featureAvailability,
            firebaseMessaging,
            isNotificationsEnabledUseCase,
            isToolOptedInUseCase,
        )
    }

    private fun unregisterUrbanAirship(urbanAirship: UAirship) {
        val pushManager: PushManager = urbanAirship.pushManager
        // userNotificationsEnabled is set to false and logged only when it is true; otherwise the
        // push manager is left untouched.
        if (pushManager.userNotificationsEnabled) {
            Timber.d("Unregistering from UrbanAirship notifications")
            pushManager.userNotificationsEnabled = false
        }
    }

    fun provide(
        urbanAirship: UAirship,
        firebaseMessaging: FirebaseMessaging,
        firebaseAnalytics: FirebaseAnalytics,
        featureAvailability: FeatureAvailability,
        isNotificationsEnabledUseCase: IsNotificationsEnabledUseCase,
        isConsentToolOptedInUseCase: IsToolOptedInUseCase,
    ): PushProvider {
        // FirebaseApp.getInstance() throws if the default Firebase app has not been initialized
        // before provide runs.
        val firebaseOptions = FirebaseApp.getInstance().options

        val projectId = firebaseOptions.projectId

        // The comparison is exact and case-sensitive, and a null projectId compares unequal. Any
        // id other than this literal therefore selects Firebase.
        val useUrbanAirship = projectId == "example-project-id"

        return if (useUrbanAirship) {
            Timber.d("Providing UrbanAirship")
            createUrbanAirshipProvider(
                urbanAirship = urbanAirship,
                firebaseMessaging = firebaseMessaging,
                featureAvailability = featureAvailability,
                isNotificationsEnabledUseCase = isNotificationsEnabledUseCase,
                isToolOptedInUseCase = isConsentToolOptedInUseCase,
            )
        } else {
            // Only the Firebase branch touches UrbanAirship state. The Airship branch leaves its
            // user-notification flag as it is.
            unregisterUrbanAirship(urbanAirship = urbanAirship)
            Timber.d("Providing Firebase Cloud Messaging")
            createFirebaseProvider(firebaseMessaging, firebaseAnalytics, featureAvailability, isConsentToolOptedInUseCase)
        }
    }
}
