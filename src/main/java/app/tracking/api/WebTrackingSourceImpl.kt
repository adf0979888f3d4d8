package app.tracking.api

import app.data.DataRepository
import app.usecase.SettingsUseCase
import io.reactivex.rxjava3.core.Completable

/** The tracking switches and events, sent to the tracking API under [hostUrl]. */
class WebTrackingSourceImpl(
    private val webTrackingApi: DataRepository,
    private val hostUrl: String
) : SettingsUseCase {

    override fun sendSetting(type: String, enabled: Boolean): Completable =
        webTrackingApi.setTracking(hostUrl + SETTINGS_PATH, type, enabled)

    override fun sendEvent(event: String): Completable =
        webTrackingApi.trackEvent(hostUrl + EVENTS_PATH, event)

    internal companion object {
        const val SETTINGS_PATH = "app/tracking/settings"
        const val EVENTS_PATH = "app/tracking/events"
    }
}
