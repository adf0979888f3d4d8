package app.repository

import io.reactivex.rxjava3.core.Completable

/**
 * The device's settings, read on the device and sent to analytics (RemoteLocalRepository). The
 * splash screen's tracking calls it x6.ServiceAppTrackingRepository and sync trackServiceApp.
 */
interface SettingsRepository {

    fun sync(): Completable

    fun trackServiceApp(): Completable = sync()
}
