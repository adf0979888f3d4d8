/*
 * Drives splash startup. initApplication chains an app config update, a remote config fetch and a
 * deferred init flow on the IO scheduler, and any error in that chain ends in onFatalError. The
 * init flow runs a cookie check, locale selection, an optional background login and optional
 * consent setup, in that order. When all of them complete, the maintenance flag decides between a
 * retry dialog and opening the main screen. Advertising id setup and push registration then run in
 * their own chain, whose errors are only logged.
 */
package app.splash

import app.analytics.GoogleAnalyticsUtil
import app.mvp.BasePresenter
import app.configuration.InvalidateAppConfigUseCase
import app.configuration.LoadAppConfigUseCase
import app.configuration.SelectAppLocaleUseCase
import app.configuration.UpdateAppConfigUseCase
import app.deeplink.DeepLinkRouter
import app.di.CookieChecker
import app.features.FeatureAvailability
import app.features.FeatureFlag
import logging.Logger
import app.provider.AdIdUseCase
import app.provider.PushRegistrar
import app.provider.TokenUseCase
import app.firebase.RemoteConfigManager
import app.rx.observeOnMainCompletable
import app.rx.subscribeOnIoCompletable
import app.tracking3.ServiceAppTrackingUseCase
import com.ellelia.app.model.authentication.AuthenticationInteractor
import com.ellelia.feature.domain.usecase.OptInNonToggleableCategoriesUseCase
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.core.Completable
/**
 * The presenter for the splash screen.
 */
class SplashPresenter(
    private val view: SplashScreenView,
    private val cookiesUtilWrapper: CookieChecker,
    private val googleAnalyticsUtil: GoogleAnalyticsUtil,
    private val firebaseRemoteConfigUtil: RemoteConfigManager,
    private val mainActivityNavigator: DeepLinkRouter,
    private val featureAvailability: FeatureAvailability,
    private val trackServiceAppInstalledUseCase: ServiceAppTrackingUseCase,
    private val initGoogleAdIdUseCase: AdIdUseCase,
    private val loadGoogleAdIdUseCase: TokenUseCase,
    private val connectUrbanWithGoogleAnalyticsUseCase: PushRegistrar,
    private val initAppConfigurationUseCase: UpdateAppConfigUseCase,
    private val initLocaleUseCase: SelectAppLocaleUseCase,
    private val setAppConfigCacheOutdatedUseCase: InvalidateAppConfigUseCase,
    private val initConsentInformationUseCase: LoadAppConfigUseCase,
    private val authenticationInteractor: AuthenticationInteractor,
    private val optInDefaultConsentToolsUseCase: OptInNonToggleableCategoriesUseCase
) : BasePresenter<Any?>() {

    /**
     * Called to init the application.
     */
    fun initApplication() {
        Logger.debug("initApplication")
        view.navigateToHome()

        // Only an error handler is passed. Success needs no handling here because the doOnComplete
        // in createInitFlow already continues to the maintenance check and the main screen.
        disposables.add(
            initAppConfigurationUseCase
                .execute()
                .andThen(firebaseRemoteConfigUtil.fetchRemoteConfig())
                .andThen(Completable.defer { createInitFlow() })
                .subscribeOnIoCompletable()
                .observeOnMainCompletable()
                .subscribeBy(::onFatalError)
        )
    }

    private fun openMainScreen() {
        Logger.debug("startMainScreen")
        // The launch intent is handed to the router before the splash activity finishes, so a deep
        // link that started the app can still be resolved.
        mainActivityNavigator.handleIntent(view.intent)
        view.finish()
    }

    /**
     * concatArray subscribes to each step only after the previous one completes. The first error
     * stops the rest, so a failed cookie check skips locale, login and consent.
     */
    private fun createInitFlow(): Completable =
        Completable.concatArray(
            createWebViewCheck(),
            initLocaleUseCase.execute(),
            createLoginFlow(),
            createConsentInit()
        ).doOnComplete { onMaintenanceCheck() }

    private fun onMaintenanceCheck() {
        // In maintenance mode the main screen is not opened. The dialog's action invalidates the
        // config cache and hides progress.
        if (featureAvailability.isFeatureEnabled(FeatureFlag.MAINTENANCE_MODE)) {
            view.showRetryDialog { restartApplication() }
        } else {
            initAdvertisingId()
            openMainScreen()
        }
    }

    private fun createWebViewCheck(): Completable = Completable.fromAction { checkWebViewAvailable() }

    private fun checkWebViewAvailable() {

        if (!cookiesUtilWrapper.hasCookies()) {
            // The exception thrown inside fromAction becomes an error of the Completable, and that
            // error reaches onFatalError through initApplication.
            throw Exception("Web view not available")
        }
    }

    private fun createConsentInit(): Completable =
        when {
            // With the consent flag off, both consent loading and the defaults are skipped.
            featureAvailability.isFeatureEnabled(FeatureFlag.CONSENT) ->
                initConsentInformationUseCase.execute().andThen(createConsentDefaults())

            else -> Completable.complete()
        }

    private fun createConsentDefaults(): Completable =
        Completable.fromAction { applyConsentDefaults() }

    private fun applyConsentDefaults() = optInDefaultConsentToolsUseCase.optInNonToggleableCategories()

    private fun createLoginFlow(): Completable =
        Completable.defer { loginIfCredentialsAvailable() }
            .doOnSubscribe { Logger.info("performLogin.doOnSubscribe") }
            .doOnComplete { logLoginComplete() }

    private fun loginIfCredentialsAvailable(): Completable {
        // With no stored credentials the step completes at once. A failed login is swallowed by
        // onErrorComplete, so it never blocks startup.
        return when (authenticationInteractor.loginCredentialsAvailable()) {
            // ignoreElement drops the login result because only completion matters here.
            true -> authenticationInteractor.doBackgroundLogin()
                .ignoreElement()
                .onErrorComplete()
            false -> Completable.complete()
        }
    }

    private fun logLoginComplete() {
        Logger.info("performLogin.doOnComplete")
    }

    private fun initAdvertisingId() {
        // Errors anywhere in this chain are logged as non-fatal and never reach onFatalError, so
        // advertising setup cannot stop startup.
        Completable
            .wrap(initGoogleAdIdUseCase.fetchAdId())
            .andThen(loadGoogleAdIdUseCase.getTokens())
            .flatMapCompletable { connectUrbanWithGoogleAnalyticsUseCase.registerClient(PushRegistrar.Params(it.id!!)) }
            .subscribeOnIoCompletable()
            .observeOnMainCompletable()
            .andThen(trackServiceAppInstalledUseCase.execute())
            .subscribeBy(
                {
                    Logger.error(NonFatalException(it), "Non-fatal error in SplashScreen")
                },
                {
                    Logger.debug("Init optionals successes")
                }
            )
    }

    private fun onFatalError(e: Throwable) {
        Logger.error(FatalException(e), "Fatal error in SplashScreen")
        view.showAcceptDialog { restartApplication() }

        googleAnalyticsUtil.trackEvent(SPLASH_SCREEN_ERROR)
    }

    private fun restartApplication() {
        // The config cache is marked outdated before progress is hidden. Neither dialog action
        // re-runs initApplication here.
        setAppConfigCacheOutdatedUseCase.invalidate()
        view.hideProgress()
    }

    /**
     * Wrapping the cause lets fatal errors show up in the log as distinct from NonFatalException
     * ones.
     */
    private class FatalException(throwable: Throwable) : Exception(throwable)

    class NonFatalException(throwable: Throwable) : Exception(throwable)

    private companion object {

        /**
         * Analytics event name that is tracked for every fatal splash error.
         */
        const val SPLASH_SCREEN_ERROR = "AppNetworkError"
    }
}
