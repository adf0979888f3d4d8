/*
 * Factory methods that wrap Retrofit, SharedPreferences and remote-tracking objects into the
 * tracking and feature-flag source types. The Retrofit-created DataRepository feeds both
 * provideWebTrackingSource and provideWebTrackingRepository, each paired with a hostUrl. The
 * resulting SettingsUseCase feeds provideRemoteTrackingSource. SharedPreferences becomes
 * FeatureFlags, which provideLocalTrackingSource then wraps.
 */
package app.feature

import android.content.SharedPreferences
import app.flags.FeatureFlags
import app.flags.FlagSourceDelegate
import app.prefs.SharedPreferencesFeatureFlags
import app.data.DataRepository
import app.tracking.api.WebTrackingRemoteImpl
import app.tracking.api.WebTrackingSourceImpl
import app.tracking.source.ApiSource
import app.tracking.source.FlagSource
import app.tracking.source.TrackingConsentSource
import app.tracking.remote.RemoteConsentAdapter
import app.tracking.remote.TrackingRemote
import app.tracking.web.RemoteTrackingSourceImpl
import app.usecase.SettingsUseCase
import retrofit2.Retrofit
/**
 * Creates the tracking and feature flag sources.
 */
class DataSourceModule {

    /**
     * Adapts a TrackingRemote, such as the one from provideWebTrackingRepository, to
     * TrackingConsentSource.
     */
    fun provideRemoteWrapper(
        remote: TrackingRemote
    ): TrackingConsentSource = RemoteConsentAdapter(remote)

    fun provideWebTrackingSource(
        webTrackingApi: DataRepository,
        hostUrl: String
    ): SettingsUseCase = WebTrackingSourceImpl(webTrackingApi, hostUrl)

    /**
     * Builds on provideWebTrackingSource: remote tracking reads go through a SettingsUseCase.
     */
    fun provideRemoteTrackingSource(
        remoteSource: SettingsUseCase
    ): ApiSource = RemoteTrackingSourceImpl(remoteSource)

    /**
     * Wraps a FeatureFlags, such as the SharedPreferences-backed one from
     * provideSharedPrefsSource, as a FlagSource.
     */
    fun provideLocalTrackingSource(
        localSource: FeatureFlags
    ): FlagSource = FlagSourceDelegate(localSource)

    fun provideSharedPrefsSource(sharedPrefs: SharedPreferences): FeatureFlags {
        return SharedPreferencesFeatureFlags(sharedPrefs)
    }

    /**
     * The DataRepository comes from retrofit.create given the interface class.
     */
    fun provideWebTrackingApi(retrofit: Retrofit): DataRepository {
        return retrofit.create(DataRepository::class.java)
    }

    /**
     * Takes the same inputs as provideWebTrackingSource but returns a TrackingRemote
     * implementation.
     */
    fun provideWebTrackingRepository(
        webTrackingApi: DataRepository,
        hostUrl: String
    ): TrackingRemote {
        return WebTrackingRemoteImpl(webTrackingApi, hostUrl)
    }
}
