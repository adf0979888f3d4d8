/*
 * Builds the settings data layer: a Context-backed local source and a FirebaseAnalytics-backed
 * tracker are created separately. Both are then passed to provideRepository, so they must exist
 * before the repository is built. Each call creates a new instance, and nothing is cached.
 */
package app.analytics2

import android.content.Context
import app.analytics.SettingsAnalyticsTracker
import app.repository.RemoteLocalRepository
import app.repository.SettingsLocalSource
import app.repository.SettingsRepository
import app.repository.SettingsTracker
import app.storage.LocalSettingsDataSource
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Provides the local and remote settings sources and the repository combining them.
 */
class AnalyticsModule {

    fun provideLocalSource(context: Context): SettingsLocalSource =
        LocalSettingsDataSource(context)

    fun provideRepository(
        remoteSource: SettingsTracker,
        localSource: SettingsLocalSource,
    ): SettingsRepository =
        RemoteLocalRepository(remoteSource, localSource)

    fun provideRemoteSource(
        firebaseAnalytics: FirebaseAnalytics,
    ): SettingsTracker =
        SettingsAnalyticsTracker(firebaseAnalytics)
}
