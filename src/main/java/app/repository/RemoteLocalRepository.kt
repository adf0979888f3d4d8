/*
 * Loads settings from the local source and hands them to the remote tracker; sync returns the
 * tracker's Completable.
 */
package app.repository

import io.reactivex.rxjava3.core.Completable

class RemoteLocalRepository(
  private val remoteSource: SettingsTracker,
  private val localSource: SettingsLocalSource) : SettingsRepository {

  override fun sync(): Completable {
    return remoteSource.trackGeneralDeviceSetting(localSource.loadSettings())
  }
}
