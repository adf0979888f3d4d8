package app.repository

import io.reactivex.rxjava3.core.Completable
import app.settings.SettingsRepository

class RemoteLocalRepository(
  private val remoteSource: SettingsTracker,
  private val localSource: LocalSettingsSource) : SettingsRepository {

  override fun sync(): Completable {
    // Local settings are read as soon as sync() is called, not when the Completable is subscribed.
    return remoteSource.sync(localSource.loadSettings())
  }
}
