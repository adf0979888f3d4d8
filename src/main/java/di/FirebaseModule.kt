/*
 * Provides the Remote Config chain in dependency order. The FirebaseRemoteConfig instance for a
 * given FirebaseApp is wrapped with Moshi in RemoteConfigSource and exposed as SettingsSource.
 * That SettingsSource then backs RemoteNavigationRepository, exposed as NavigationSource.
 */
package di


import timber.log.Timber
import app.remote.RemoteNavigationRepository
import app.remote.SettingsSource
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.moshi.Moshi
import app.repository.NavigationSource
import remoteconfig.RemoteConfigSource

class FirebaseModule {

    fun provideFirebaseRemoteConfig(remoteConfigApp: FirebaseApp): FirebaseRemoteConfig {
        // Logs the project id, which shows which Firebase project the configuration is read from.
        Timber.d("Firebase RemoteConfig project id: %s", remoteConfigApp.options.projectId)
        return FirebaseRemoteConfig.getInstance(remoteConfigApp)
    }

    fun provideRemoteConfigSource(
        moshi: Moshi,
        firebaseRemoteConfig: FirebaseRemoteConfig
    ): SettingsSource {
        return RemoteConfigSource(moshi, firebaseRemoteConfig)
    }

    fun provideRemoteConfigRepository(
        remote: SettingsSource
    ): NavigationSource {
        return RemoteNavigationRepository(remote)
    }

}
