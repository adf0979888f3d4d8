/*
 * Takes the preinstalled flag as a boolean and reports completion as a Completable.
 */
package app.repository

import io.reactivex.rxjava3.core.Completable

/** Sends the device's settings to analytics (SettingsAnalyticsTracker). */
interface SettingsTracker {

    fun trackGeneralDeviceSetting(preInstalled: Boolean): Completable
}
