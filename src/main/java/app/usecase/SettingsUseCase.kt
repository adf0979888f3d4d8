package app.usecase

import io.reactivex.rxjava3.core.Completable

/**
 * The shop server's tracking over its web API (WebTrackingSourceImpl).
 */
interface SettingsUseCase {
    /** Stores one of the user's tracking switches on the server. */
    fun sendSetting(type: String, enabled: Boolean): Completable

    /** Records one event on the server. */
    fun sendEvent(event: String): Completable
}
