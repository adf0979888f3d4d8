/*
 * A single sync step, returned as a Completable for the caller to subscribe to.
 */
package app.repository

import io.reactivex.rxjava3.core.Completable

/**
 * The device's settings, read on the device and sent to analytics (RemoteLocalRepository).
 */
interface SettingsRepository {

    fun sync(): Completable
}
