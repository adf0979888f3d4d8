package app.feature

import android.content.SharedPreferences
import app.flags.FeatureFlags
import app.flags.FlagSourceDelegate
import app.prefs.SharedPreferencesFeatureFlags
import app.tracking.api.WebTrackingApi
import app.tracking.api.WebTrackingRemoteImpl
import app.tracking.api.WebTrackingSourceImpl
import app.tracking.data.FlagSource
import app.tracking.data.RemoteTrackingSource
import app.tracking.data.TrackingConsentSource
import app.tracking.remote.RemoteConsentAdapter
import app.tracking.remote.TrackingRemote
import app.tracking.web.RemoteTrackingSourceImpl
import app.tracking.web.WebTrackingSource
import retrofit2.Retrofit
/**
 * Creates the tracking and feature flag sources.
 */
class DataSourceModule {

    /**
     * Adapts the TrackingRemote from provideWebTrackingRepository into a TrackingConsentSource.
     */
    fun provideRemoteWrapper(
        remote: TrackingRemote
    ): TrackingConsentSource = RemoteConsentAdapter(remote)

    fun provideWebTrackingSource(
        webTrackingApi: WebTrackingApi,
        hostUrl: String
    ): WebTrackingSource = WebTrackingSourceImpl(webTrackingApi, hostUrl)

    /**
     * Builds on provideWebTrackingSource: remote tracking reads go through a WebTrackingSource.
     */
    fun provideRemoteTrackingSource(
        remoteSource: WebTrackingSource
    ): RemoteTrackingSource = RemoteTrackingSourceImpl(remoteSource)

    /**
     * Wraps the FeatureFlags from provideSharedPrefsSource, which is backed by SharedPreferences.
     */
    fun provideLocalTrackingSource(
        localSource: FeatureFlags
    ): FlagSource = FlagSourceDelegate(localSource)

    fun provideSharedPrefsSource(sharedPrefs: SharedPreferences): FeatureFlags {
        return SharedPreferencesFeatureFlags(sharedPrefs)
    }

    /**
     * The WebTrackingApi comes from retrofit.create given the interface class.
     */
    fun provideWebTrackingApi(retrofit: Retrofit): WebTrackingApi {
        return retrofit.create(WebTrackingApi::class.java)
    }

    /**
     * Takes the same api and hostUrl as provideWebTrackingSource but yields a TrackingRemote
     * instead.
     */
    fun provideWebTrackingRepository(
        webTrackingApi: WebTrackingApi,
        hostUrl: String
    ): TrackingRemote {
        return WebTrackingRemoteImpl(webTrackingApi, hostUrl)
    }
}
