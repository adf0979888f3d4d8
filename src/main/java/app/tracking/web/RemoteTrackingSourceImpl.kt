package app.tracking.web

import app.tracking.source.ApiSource
import app.usecase.SettingsUseCase
import io.reactivex.rxjava3.core.Completable

/** The app's tracking calls as the shop server's tracking settings and events. */
class RemoteTrackingSourceImpl(private val remoteSource: SettingsUseCase) : ApiSource {

    override fun trackShareProduct(): Completable = remoteSource.sendEvent("share_product")

    override fun setTrackingEnabled(enable: Boolean): Completable = remoteSource.sendSetting("web", enable)

    override fun setPrudsysEnabled(enable: Boolean): Completable = remoteSource.sendSetting("prudsys", enable)

    override fun setNotificationEnabled(enable: Boolean): Completable = remoteSource.sendSetting("notifications", enable)
}
