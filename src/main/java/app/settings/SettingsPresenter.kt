/*
 * Drives a settings screen. start shows the preference containers and fills their titles,
 * summaries and one action from translation keys. The public methods hand navigation to the view
 * or a navigator and pass switch changes to use cases. Each asynchronous request is added to the
 * inherited disposables, goes through the io/main helpers and only logs failures through
 * Logger.error. Translations are matched to preferences by their position in each request list.
 */
package app.settings

import app.consent.ui2.ConsentNavigator
import app.features.FeatureAvailability
import app.features.FeatureFlag
import logging.Logger
import app.navigation.UrlNavigator
import app.mvp.BasePresenter
import app.rx.observeOnMainCompletable
import app.rx.observeOnMainSingle
import app.rx.subscribeOnIoCompletable
import app.rx.subscribeOnIoSingle
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.settings2.SetPrudsysTrackingEnabledUseCase
import app.settings2.SetPushNotificationsEnabledUseCase
import app.settings2.SetWebTrackingEnabledUseCase
import app.translation4.BatchTranslateUseCase

class SettingsPresenter(
    private val view: SettingsView,
    private val featureAvailability: FeatureAvailability,
    private val urlNavigator: UrlNavigator,
    private val translateUseCase: BatchTranslateUseCase,
    private val setNotificationsEnabledUseCase: SetPushNotificationsEnabledUseCase,
    private val setWebTrackingEnabledUseCase: SetWebTrackingEnabledUseCase,
    private val setPrudsysEnabledUseCase: SetPrudsysTrackingEnabledUseCase,
    private val consentNavigator: ConsentNavigator
) : BasePresenter<Any?>() {

    private fun loadTitles() {
        // The result is read by index, so translations[0] and [1] must stay in the same order as
        // these two keys; adding or reordering keys means updating the lambda too.
        disposables += translateUseCase.translateAll(listOf("APP.PREFERENCES.TITLE.LOCATION_TRACKING", "APP.PREFERENCES.TITLE.PUSH"))
            .subscribeOnIoSingle()
            .observeOnMainSingle()
            .subscribeBy(Logger::error) { translations ->
                view.setPreferenceTitle("pref_key_localize", translations[0].value)
                view.setPreferenceTitle("pref_key_push", translations[1].value)
            }

        // This is a separate request with its own error handler, so a failure here sets the
        // consent title to null without touching the two titles above, and a failure there leaves
        // this one alone.
        disposables += translateUseCase.translateAll(listOf("APP.PREFERENCES.CONSENT.TITLE"))
            .subscribeOnIoSingle()
            .observeOnMainSingle()
            .subscribeBy(
                {
                    Logger.error(it)
                    view.setPreferenceTitle("pref_key_consent", null)
                }
            ) { translations ->
                view.setPreferenceTitle("pref_key_consent", translations[0].value)
            }
    }

    private fun loadGdprTexts() {
        // The fourteen keys form four title/summary/switch triples plus the privacy title/target
        // pair. The indices below follow this list order exactly: the sixth key, URBAN.SWITCH, is
        // index 5 and titles pref_key_notifications_switch.
        disposables += translateUseCase.translateAll(listOf("APP.PREFERENCES.CRASHREPORTS.TITLE",
            "APP.PREFERENCES.CRASHREPORTS.SUMMARY",
            "APP.PREFERENCES.CRASHREPORTS.SWITCH",
            "APP.PREFERENCES.URBAN.TITLE",
            "APP.PREFERENCES.URBAN.SUMMARY",
            "APP.PREFERENCES.URBAN.SWITCH",
            "APP.PREFERENCES.PRIVACY.TITLE",
            "APP.PREFERENCES.PRIVACY.TARGET",
            "APP.PREFERENCES.GOOGLEANALYTICS.TITLE",
            "APP.PREFERENCES.GOOGLEANALYTICS.SUMMARY",
            "APP.PREFERENCES.GOOGLEANALYTICS.SWITCH",
            "APP.PREFERENCES.PRUDSYS.TITLE",
            "APP.PREFERENCES.PRUDSYS.SUMMARY",
            "APP.PREFERENCES.PRUDSYS.SWITCH"))
            .subscribeOnIoSingle()
            .observeOnMainSingle()
            .subscribeBy(Logger::error) { translations ->
                view.apply {
                    // This runs only on success; on error the GDPR preferences keep whatever text
                    // they already had, because the error path only logs.
                    setPreferenceTitle("pref_key_crashreports_category", translations[0].value)
                    setPreferenceSummary("pref_key_crashreports_category", translations[1].value)
                    setPreferenceTitle("pref_key_crashreports_switch", translations[2].value)

                    setPreferenceTitle("pref_key_urban_category", translations[3].value)
                    setPreferenceSummary("pref_key_urban_category", translations[4].value)
                    // URBAN.SWITCH is mapped to pref_key_notifications_switch, not to a key named
                    // after urban.
                    setPreferenceTitle("pref_key_notifications_switch", translations[5].value)

                    setPreferenceTitle("pref_key_privacy", translations[6].value)
                    // Index 7, the PRIVACY.TARGET translation, is passed to setPreferenceAction for
                    // the privacy preference.
                    setPreferenceAction("pref_key_privacy", translations[7].value)

                    setPreferenceTitle("pref_key_analytics_category", translations[8].value)
                    setPreferenceSummary("pref_key_analytics_category", translations[9].value)
                    setPreferenceTitle("pref_key_analytics_switch", translations[10].value)

                    setPreferenceTitle("pref_key_prudsys_category", translations[11].value)
                    setPreferenceSummary("pref_key_prudsys_category", translations[12].value)
                    setPreferenceTitle("pref_key_prudsys_switch", translations[13].value)
                }
            }
    }

    /**
     * Returns if the consent feature is enabled in our app.
     */
    fun isConsentEnabled(): Boolean {
        return featureAvailability.isFeatureEnabled(FeatureFlag.CONSENT)
    }

    /**
     * Opens the consent screen
     */
    fun openConsent() {
        consentNavigator.openConsentSettings()
    }

    /**
     * Opens the app's page of the system settings (the location row).
     */
    fun openAppSettings() {
        view.openAppSettings()
    }

    fun openNotificationSettings() {
        view.openNotificationSettings()
    }

    fun openUrl(url: String) {
        urlNavigator.openUrl(url)
    }

    fun setNotificationsEnabled(enabled: Boolean) {
        // The view's switch state is not rolled back or re-read if the use case fails; the error
        // is only logged.
        disposables += setNotificationsEnabledUseCase.setEnabled(enabled)
            .subscribeOnIoCompletable()
            .observeOnMainCompletable()
            .subscribeBy(Logger::error)
    }

    fun setPrudsysEnabled(enabled: Boolean) {
        // The same pattern applies here: the result is not reported back to the view.
        disposables += setPrudsysEnabledUseCase.setEnabled(enabled)
            .subscribeOnIoCompletable()
            .observeOnMainCompletable()
            .subscribeBy(Logger::error)
    }

    fun setWebTrackingEnabled(enabled: Boolean) {
        // The same pattern applies again: on failure the switch keeps its new position and only
        // the log records the error.
        disposables += setWebTrackingEnabledUseCase.setEnabled(enabled)
            .subscribeOnIoCompletable()
            .observeOnMainCompletable()
            .subscribeBy(Logger::error)
    }

    fun start() {
        // The first call comes before any container is shown. showAppPrefs follows, and the titles
        // are then requested.
        view.showEmptyPrefs()
        view.showAppPrefs()
        // The title request starts whatever the GDPR flag says and returns at once. Its results
        // may land after start has finished.
        loadTitles()
        // The GDPR texts are requested only when this flag is on; otherwise showGdprPrefs is
        // never called.
        if (featureAvailability.isFeatureEnabled(FeatureFlag.GDPR_PREFERENCES)) {
            view.showGdprPrefs()
            loadGdprTexts()
        }
        // Runs again after the GDPR container may have been shown. The translations arrive
        // asynchronously and reach the view through setPreferenceTitle after this call.
        view.showEmptyPrefs()
    }
}
