/*
 * Fetches Firebase Remote Config on the IO scheduler, exposes some config values as ints and
 * reports experiment variants to analytics after new values are activated. fetchRemoteConfig
 * chains settings, defaults and fetchAndActivate, then zips that result with the messaging token
 * lookup. The observer then logs value counts, triggers experiment logging and reports whether the
 * token arrived. Token failures become a failed Result, so they never fail the zip, while config
 * failures are logged and reach the returned Completable.
 */
package app.firebase



import timber.log.Timber
import io.reactivex.rxjava3.core.Completable
import app.analytics.GoogleAnalyticsUtil
import app.resources.XmlRes
import app.rx.observeOnIo
import app.rx.subscribeOnIoSingle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import io.reactivex.rxjava3.kotlin.Singles
import java.util.Date
import io.ashdavies.rx.rxtasks.toCompletable
import io.ashdavies.rx.rxtasks.toSingle

/**
 * Manager allowing to fetch and activate Remote Config from Firebase
 *
 */
class RemoteConfigManager(
    private val fetchIntervalSeconds: Int,
    private val googleAnalyticsUtil: GoogleAnalyticsUtil,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val remoteConfig: FirebaseRemoteConfig,
) {

    /**
     * Each access reads the currently active value, narrowing getLong to Int.
     */
    val recentSearchesDisplayCount: Int
        get() = remoteConfig.getLong("recent_searches_display_count").toInt()

    private val bottomAppBarVariant: Int
        get() = remoteConfig.getLong("android_bottom_app_bar").toInt()

    private val searchResultVariant: Int
        get() = remoteConfig.getLong("android_native_search_result_page").toInt()

    /**
     * A variant is logged only when its value is non-zero, so a 0 sends nothing for that
     * experiment.
     */
    private fun triggerExperimentLogging() {
        if (searchResultVariant != 0) {
            logSearchResultVariant()
        }

        if (bottomAppBarVariant != 0) {
            logBottomAppBarVariant()
        }
    }

    private fun logBottomAppBarVariant() {
        // Example: a value of 1 yields T19_004_BottomAppbar_V1, while 2 or -1 yields
        // T19_004_BottomAppbar_Ctrl.
        val variantSuffix = if (bottomAppBarVariant == 1) "_V1" else "_Ctrl"
        googleAnalyticsUtil.trackExperiment(
            "T19_004_BottomAppbar$variantSuffix",
            "T19_004_BottomAppbar",
            "T19_004_BottomAppbar$variantSuffix"
        )
    }

    private fun logSearchResultVariant() {
        val variantSuffix = if (searchResultVariant == 1) "_V1" else "_Ctrl"
        googleAnalyticsUtil.trackExperiment(
            "T19_003$variantSuffix",
            "T19_003",
            "T19_003$variantSuffix"
        )
    }

    /**
     * Applies the fetch settings and defaults, then fetches and activates the config together
     * with the Firebase Messaging token. Experiment variants are logged when new values
     * were activated.
     */
    fun fetchRemoteConfig(): Completable {
        Timber.d("fetchRemoteConfig - cacheExpirationSeconds %d", fetchIntervalSeconds)
        // Within this minimum interval, fetchAndActivate may use cached values instead of
        // contacting the server.
        val settings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().run {
            setMinimumFetchIntervalInSeconds(fetchIntervalSeconds.toLong())
            build()
        }

        // Get Firebase Messaging registration token
        val messagingTokenSource = FirebaseMessaging.getInstance().token.toSingle()
            .map(StringToResultMapper)
            .onErrorReturn { e -> Result.failure<String>(e) }

        // andThen starts each config step only after the previous one completes, so the settings
        // and defaults are applied before the fetch. The zip emits only when both sides succeed.
        return Singles.zip(
            remoteConfig.setConfigSettingsAsync(settings).toCompletable()
                .andThen(remoteConfig.setDefaultsAsync(XmlRes.remote_config).toCompletable())
                .andThen(remoteConfig.fetchAndActivate().toSingle()),
            messagingTokenSource
        )
            .doOnSuccess(RemoteConfigFetchObserver())
            .doOnError(FetchFailureLogger)
            .subscribeOnIoSingle()
            .observeOnIo()
            .ignoreElement()
    }

    /**
     * Receives the activation flag and the token result; the flag is true only when
     * fetchAndActivate applied newer values.
     */
    private inner class RemoteConfigFetchObserver : (Pair<Boolean, Result<String>>) -> Unit {

        override fun invoke(input: Pair<Boolean, Result<String>>) {
            val (changed, tokenResult) = input
            if (changed) {
                Timber.d(
                    "Remote config fetched & activated at %s, value count %d",
                    Date(remoteConfig.info.fetchTimeMillis),
                    remoteConfig.all.size
                )
                // Initialize experiments.
                triggerExperimentLogging()
            } else {
                Timber.d(
                    "Remote config fetch - already latest version, value count %d",
                    remoteConfig.all.size
                )
            }
            if (tokenResult.isSuccess) {
                Timber.d("Firebase Messaging Token available")
            } else {
                Timber.w(tokenResult.exceptionOrNull(), "Firebase Messaging Token not available!")
            }
        }
    }

    /**
     * Wraps a received token as a success, so the mapped stream and its error fallback share the
     * Result type.
     */
    private object StringToResultMapper : (String) -> Result<String> {
        override fun invoke(token: String): Result<String> {
            return Result.success(token)
        }
    }

    /**
     * Runs for config failures only; the error still reaches the caller after it is logged.
     */
    private object FetchFailureLogger : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            Timber.e(error, "Remote config fetch failed!")
        }
    }

    companion object
}
