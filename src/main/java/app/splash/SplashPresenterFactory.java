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
/**
 * Builds a new SplashPresenter on every get(), fetching each dependency from its provider at that
 * moment.
 */
public final class SplashPresenterFactory implements Factory {
  /**
   * Each field supplies the type cast at the same position in get(). Several names differ from
   * those types: router gives a CookieChecker, session a DeepLinkRouter and resources a
   * PushRegistrar.
   */
  private final Provider view;

  private final Provider router;

  private final Provider analytics;

  private final Provider settings;

  private final Provider session;

  private final Provider featureFlags;

  private final Provider tracker;

  private final Provider configuration;

  private final Provider localization;

  private final Provider resources;

  private final Provider contentRepository;

  private final Provider userRepository;

  private final Provider languageRepository;

  private final Provider mediaRepository;

  private final Provider authenticationInteractor;

  private final Provider useCase;

  public SplashPresenterFactory(Provider view, Provider router,
      Provider analytics, Provider settings, Provider session,
      Provider featureFlags, Provider tracker, Provider configuration,
      Provider localization, Provider resources, Provider contentRepository,
      Provider userRepository, Provider languageRepository,
      Provider mediaRepository, Provider authenticationInteractor,
      Provider useCase) {
    this.view = view;
    this.router = router;
    this.analytics = analytics;
    this.settings = settings;
    this.session = session;
    this.featureFlags = featureFlags;
    this.tracker = tracker;
    this.configuration = configuration;
    this.localization = localization;
    this.resources = resources;
    this.contentRepository = contentRepository;
    this.userRepository = userRepository;
    this.languageRepository = languageRepository;
    this.mediaRepository = mediaRepository;
    this.authenticationInteractor = authenticationInteractor;
    this.useCase = useCase;
  }

  public static SplashPresenterFactory create(Provider view, Provider router,
      Provider analytics, Provider settings, Provider session,
      Provider featureFlags, Provider tracker, Provider configuration,
      Provider localization, Provider resources, Provider contentRepository,
      Provider userRepository, Provider languageRepository,
      Provider mediaRepository, Provider authenticationInteractor,
      Provider useCase) {
    // Arguments must keep constructor order. Every parameter is an Provider, so a swap
    // still compiles and fails only at a cast in get().
    return new SplashPresenterFactory(view, router, analytics, settings, session, featureFlags,
        tracker, configuration, localization, resources, contentRepository, userRepository,
        languageRepository, mediaRepository, authenticationInteractor, useCase);
  }

  /**
   * Parameter names follow the factory fields, not their types. Values pass to SplashPresenter
   * strictly by position.
   */
  public static SplashPresenter newInstance(SplashScreenView view, CookieChecker router,
      GoogleAnalyticsUtil analytics, RemoteConfigManager settings, DeepLinkRouter session,
      FeatureAvailability featureFlags, ServiceAppTrackingUseCase tracker, AdIdUseCase configuration,
      TokenUseCase localization, PushRegistrar resources, UpdateAppConfigUseCase contentRepository,
      SelectAppLocaleUseCase userRepository, InvalidateAppConfigUseCase languageRepository,
      LoadAppConfigUseCase mediaRepository, AuthenticationInteractor authenticationInteractor,
      OptInNonToggleableCategoriesUseCase useCase) {
    return new SplashPresenter(view, router, analytics, settings, session, featureFlags, tracker,
        configuration, localization, resources, contentRepository, userRepository, languageRepository,
        mediaRepository, authenticationInteractor, useCase);
  }

  @Override
  public SplashPresenter get() {
    // Providers are called left to right in constructor order. A provider returning the wrong type
    // throws ClassCastException here.
    return newInstance((SplashScreenView) view.get(), (CookieChecker) router.get(), (GoogleAnalyticsUtil) analytics.get(), (RemoteConfigManager) settings.get(), (DeepLinkRouter) session.get(), (FeatureAvailability) featureFlags.get(), (ServiceAppTrackingUseCase) tracker.get(), (AdIdUseCase) configuration.get(), (TokenUseCase) localization.get(), (PushRegistrar) resources.get(), (UpdateAppConfigUseCase) contentRepository.get(), (SelectAppLocaleUseCase) userRepository.get(), (InvalidateAppConfigUseCase) languageRepository.get(), (LoadAppConfigUseCase) mediaRepository.get(), (AuthenticationInteractor) authenticationInteractor.get(), (OptInNonToggleableCategoriesUseCase) useCase.get());
  }
}
