package app.repository

import io.reactivex.rxjava3.core.Completable

/** Sends the device's settings to analytics (SettingsAnalyticsTracker); sync is its callers' name. */
interface SettingsTracker {

    fun trackGeneralDeviceSetting(preInstalled: Boolean): Completable

    fun sync(preInstalled: Boolean): Completable = trackGeneralDeviceSetting(preInstalled)
}
