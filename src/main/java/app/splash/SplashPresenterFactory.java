/*
 * Dagger factory that builds a SplashPresenter from sixteen untyped Providers. The constructor and
 * create only store the Providers, and nothing is resolved until get(). get() calls each Provider
 * once, casts its value to the type SplashPresenter expects and passes all sixteen to newInstance
 * in constructor order. newInstance is static and takes values that are already resolved, so a
 * presenter can be built without any Provider. Every get() call builds a new presenter.
 */
package app.splash;

import app.analytics.GoogleAnalyticsUtil;

import app.configuration.InvalidateAppConfigUseCase;
import app.configuration.LoadAppConfigUseCase;
import app.configuration.SelectAppLocaleUseCase;
import app.configuration.UpdateAppConfigUseCase;
import app.deeplink.DeepLinkRouter;
import app.di.CookieChecker;
import app.firebase.RemoteConfigManager;
import app.provider.AdIdUseCase;
import app.provider.PushRegistrar;
import app.provider.TokenUseCase;
import app.tracking3.ServiceAppTrackingUseCase;

import com.ellelia.app.model.authentication.AuthenticationInteractor;
import com.ellelia.feature.domain.usecase.OptInNonToggleableCategoriesUseCase;

import app.features.FeatureAvailability;

import javax.inject.Provider;
import dagger.internal.Factory;
public final class SplashPresenterFactory implements Factory {
  /**
   * Each field supplies the type cast at the same position in get(), under SplashPresenter's name
   * for it.
   */
  private final Provider view;

  /**
   * Yields the CookieChecker, cast at position two in get().
   */
  private final Provider cookiesUtilWrapper;

  /**
   * Yields the GoogleAnalyticsUtil, cast at position three.
   */
  private final Provider googleAnalyticsUtil;

  /**
   * Yields the RemoteConfigManager, cast at position four.
   */
  private final Provider firebaseRemoteConfigUtil;

  /**
   * Yields the DeepLinkRouter, cast at position five.
   */
  private final Provider mainActivityNavigator;

  /**
   * Yields the FeatureAvailability, cast at position six.
   */
  private final Provider featureAvailability;

  /**
   * Yields the ServiceAppTrackingUseCase, cast at position seven.
   */
  private final Provider trackServiceAppInstalledUseCase;

  /**
   * Yields the AdIdUseCase, cast at position eight.
   */
  private final Provider initGoogleAdIdUseCase;

  /**
   * Yields the TokenUseCase, cast at position nine, despite its name.
   */
  private final Provider loadGoogleAdIdUseCase;

  /**
   * Yields the PushRegistrar, cast at position ten.
   */
  private final Provider connectUrbanWithGoogleAnalyticsUseCase;

  /**
   * Yields the UpdateAppConfigUseCase, cast at position eleven.
   */
  private final Provider initAppConfigurationUseCase;

  /**
   * Yields the SelectAppLocaleUseCase, cast at position twelve.
   */
  private final Provider initLocaleUseCase;

  /**
   * Yields the InvalidateAppConfigUseCase, cast at position thirteen.
   */
  private final Provider setAppConfigCacheOutdatedUseCase;

  /**
   * Yields the LoadAppConfigUseCase, cast at position fourteen, despite its name.
   */
  private final Provider initConsentInformationUseCase;

  /**
   * Yields the AuthenticationInteractor, cast at position fifteen.
   */
  private final Provider authenticationInteractor;

  /**
   * Yields the OptInNonToggleableCategoriesUseCase, cast at the last position, sixteen.
   */
  private final Provider optInDefaultConsentToolsUseCase;

  public SplashPresenterFactory(Provider view, Provider cookiesUtilWrapper,
      Provider googleAnalyticsUtil, Provider firebaseRemoteConfigUtil, Provider mainActivityNavigator,
      Provider featureAvailability, Provider trackServiceAppInstalledUseCase, Provider initGoogleAdIdUseCase,
      Provider loadGoogleAdIdUseCase, Provider connectUrbanWithGoogleAnalyticsUseCase, Provider initAppConfigurationUseCase,
      Provider initLocaleUseCase, Provider setAppConfigCacheOutdatedUseCase,
      Provider initConsentInformationUseCase, Provider authenticationInteractor,
      Provider optInDefaultConsentToolsUseCase) {
    this.view = view;
    this.cookiesUtilWrapper = cookiesUtilWrapper;
    this.googleAnalyticsUtil = googleAnalyticsUtil;
    this.firebaseRemoteConfigUtil = firebaseRemoteConfigUtil;
    this.mainActivityNavigator = mainActivityNavigator;
    this.featureAvailability = featureAvailability;
    this.trackServiceAppInstalledUseCase = trackServiceAppInstalledUseCase;
    this.initGoogleAdIdUseCase = initGoogleAdIdUseCase;
    this.loadGoogleAdIdUseCase = loadGoogleAdIdUseCase;
    this.connectUrbanWithGoogleAnalyticsUseCase = connectUrbanWithGoogleAnalyticsUseCase;
    this.initAppConfigurationUseCase = initAppConfigurationUseCase;
    this.initLocaleUseCase = initLocaleUseCase;
    this.setAppConfigCacheOutdatedUseCase = setAppConfigCacheOutdatedUseCase;
    this.initConsentInformationUseCase = initConsentInformationUseCase;
    this.authenticationInteractor = authenticationInteractor;
    this.optInDefaultConsentToolsUseCase = optInDefaultConsentToolsUseCase;
  }

  public static SplashPresenterFactory create(Provider view, Provider cookiesUtilWrapper,
      Provider googleAnalyticsUtil, Provider firebaseRemoteConfigUtil, Provider mainActivityNavigator,
      Provider featureAvailability, Provider trackServiceAppInstalledUseCase, Provider initGoogleAdIdUseCase,
      Provider loadGoogleAdIdUseCase, Provider connectUrbanWithGoogleAnalyticsUseCase, Provider initAppConfigurationUseCase,
      Provider initLocaleUseCase, Provider setAppConfigCacheOutdatedUseCase,
      Provider initConsentInformationUseCase, Provider authenticationInteractor,
      Provider optInDefaultConsentToolsUseCase) {
    // Arguments must keep constructor order. Every parameter is an Provider, so a swap
    // still compiles and fails only at a cast in get().
    return new SplashPresenterFactory(view, cookiesUtilWrapper, googleAnalyticsUtil, firebaseRemoteConfigUtil, mainActivityNavigator, featureAvailability,
        trackServiceAppInstalledUseCase, initGoogleAdIdUseCase, loadGoogleAdIdUseCase, connectUrbanWithGoogleAnalyticsUseCase, initAppConfigurationUseCase, initLocaleUseCase,
        setAppConfigCacheOutdatedUseCase, initConsentInformationUseCase, authenticationInteractor, optInDefaultConsentToolsUseCase);
  }

  /**
   * Values pass to SplashPresenter strictly by position.
   */
  public static SplashPresenter newInstance(SplashScreenView view, CookieChecker cookiesUtilWrapper,
      GoogleAnalyticsUtil googleAnalyticsUtil, RemoteConfigManager firebaseRemoteConfigUtil, DeepLinkRouter mainActivityNavigator,
      FeatureAvailability featureAvailability, ServiceAppTrackingUseCase trackServiceAppInstalledUseCase, AdIdUseCase initGoogleAdIdUseCase,
      TokenUseCase loadGoogleAdIdUseCase, PushRegistrar connectUrbanWithGoogleAnalyticsUseCase, UpdateAppConfigUseCase initAppConfigurationUseCase,
      SelectAppLocaleUseCase initLocaleUseCase, InvalidateAppConfigUseCase setAppConfigCacheOutdatedUseCase,
      LoadAppConfigUseCase initConsentInformationUseCase, AuthenticationInteractor authenticationInteractor,
      OptInNonToggleableCategoriesUseCase optInDefaultConsentToolsUseCase) {
    // A null argument passes straight through, because this factory adds no null check of its own.
    return new SplashPresenter(view, cookiesUtilWrapper, googleAnalyticsUtil, firebaseRemoteConfigUtil, mainActivityNavigator, featureAvailability, trackServiceAppInstalledUseCase,
        initGoogleAdIdUseCase, loadGoogleAdIdUseCase, connectUrbanWithGoogleAnalyticsUseCase, initAppConfigurationUseCase, initLocaleUseCase, setAppConfigCacheOutdatedUseCase,
        initConsentInformationUseCase, authenticationInteractor, optInDefaultConsentToolsUseCase);
  }

  @Override
  public SplashPresenter get() {
    // The Providers are called left to right in parameter order. A value of the wrong class throws
    // ClassCastException here, while null passes every cast and reaches the presenter.
    return newInstance((SplashScreenView) view.get(), (CookieChecker) cookiesUtilWrapper.get(), (GoogleAnalyticsUtil) googleAnalyticsUtil.get(), (RemoteConfigManager) firebaseRemoteConfigUtil.get(), (DeepLinkRouter) mainActivityNavigator.get(), (FeatureAvailability) featureAvailability.get(), (ServiceAppTrackingUseCase) trackServiceAppInstalledUseCase.get(), (AdIdUseCase) initGoogleAdIdUseCase.get(), (TokenUseCase) loadGoogleAdIdUseCase.get(), (PushRegistrar) connectUrbanWithGoogleAnalyticsUseCase.get(), (UpdateAppConfigUseCase) initAppConfigurationUseCase.get(), (SelectAppLocaleUseCase) initLocaleUseCase.get(), (InvalidateAppConfigUseCase) setAppConfigCacheOutdatedUseCase.get(), (LoadAppConfigUseCase) initConsentInformationUseCase.get(), (AuthenticationInteractor) authenticationInteractor.get(), (OptInNonToggleableCategoriesUseCase) optInDefaultConsentToolsUseCase.get());
  }
}
