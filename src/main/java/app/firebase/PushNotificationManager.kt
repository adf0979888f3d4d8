package app.firebase


import timber.log.Timber
import android.text.TextUtils
import app.features.FeatureAvailability
import app.features.FeatureFlag
import app.messaging.PushProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.ellelia.feature.domain.usecase.IsToolOptedInUseCase
import io.ashdavies.rx.rxtasks.toSingle
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * Implementation of a PushProvider.
 */
class PushNotificationManager(
    private val firebaseMessaging: FirebaseMessaging,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val featureAvailability: FeatureAvailability,
    private val isConsentToolOptedInUseCase: IsToolOptedInUseCase,
) : PushProvider {

    /** Save the fcmToken in memory. **/
    private var fcmToken: String? = null

    /** Save the named user id in memory. **/
    private var namedUserId: String? = null

    init {
        // Keeps the token once the messaging token task succeeds; errors use the default handler
        firebaseMessaging.token.toSingle().subscribeBy(onSuccess = { token: String -> onTokenReceived(token) })
    }

    /**
     * Overwrites the stored token; passing null clears it.
     */
    fun onTokenReceived(token: String?) {
        fcmToken = token
    }

    private fun isPushEnabled() =
        isConsentToolOptedInUseCase.isToolOptedIn(IsToolOptedInUseCase.ConsentToolKey.FIREBASE_MESSAGING)

    /**
     * The token is returned only when the push feature flag and the messaging consent opt-in both
     * hold. It stays null until the token task succeeds.
     */
    override fun getPushToken(): String? =
        if (featureAvailability.isAvailable(
                FeatureFlag.PUSH_NOTIFICATION
            ) && isPushEnabled()
        ) {
            fcmToken
        } else {
            null
        }

    override fun getPlatform(): String = "fcm"

    override fun setPushEnabled(input: Boolean) {
        // Enabling needs both the request and consent opt-in; otherwise setAutoInitEnabled(false) and deleteToken() run, even
        // when input is true.
        if (isPushEnabled() && input) {
            firebaseMessaging.setAutoInitEnabled(true)
        } else {
            firebaseMessaging.setAutoInitEnabled(false)
            firebaseMessaging.deleteToken()
        }
    }

    override fun setBackgroundEnabled(input: Boolean) {
        // No-op
    }

    /**
     * Sets the name user value for the push messages.
     *
     * @param name The name of the named user.
     */

    override fun setNamedUserIdValue(name: String?) {
        this.namedUserId = name
    }

    override fun getNamedUserIdValue(): String? {
        return namedUserId
    }

    override fun setAlias(alias: String?) {
        // No-op
    }

    override fun addTag(tag: String) {
        // No-op
    }

    override fun removeTag(tag: String) {
        // No-op
    }

    /**
     * The party id is written only when both the feature flag and consent allow it. A null or
     * empty id clears it instead.
     */
    override fun setPushNamedUser(partyId: String?) {
        Timber.d("setPushNamedUser: %s", partyId)
        if (featureAvailability.isAvailable(
                FeatureFlag.PUSH_NOTIFICATION
            ) && isPushEnabled()
        ) {
            Timber.d("setPushNamedUser with token")
            when {
                TextUtils.isEmpty(partyId) -> clearPushNamedUser()
                else -> firebaseAnalytics.setUserProperty("party_id", partyId)
            }
        } else {
            Timber.d("setPushNamedUser: Push is disabled")
        }
    }

    /**
     * This has no feature or consent check of its own and always clears party_id.
     */
    override fun clearPushNamedUser() {
        firebaseAnalytics.setUserProperty("party_id", null)
    }

    /** The URL that the last opened push message carried, kept in memory. */
    private var pickupTicketUrl: String? = null

    override fun getPickupTicketUrl(): String? = pickupTicketUrl

    override fun setPickupTicketUrl(url: String?) {
        pickupTicketUrl = url
    }

    override fun setGoogleAnalyticsClientId(clientId: String?) {
        // No-op: Firebase Cloud Messaging keeps no analytics client id
    }

    override fun setPushTracking(enabled: Boolean) {
        // No-op: Firebase Cloud Messaging has no tracking switch of its own
    }
}
