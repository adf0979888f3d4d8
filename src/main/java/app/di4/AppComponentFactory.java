/*
 * Wires the whole app by hand. The constructor runs initialize, which fills the Provider fields
 * area by area, and the public methods and the injector map hand the results to the application,
 * activities and fragments. A DoubleCheck provider builds its object once on first get and keeps
 * it, while a plain lambda builds a new object on every get. Most lambdas read other fields only
 * when called, so they may refer to fields set in a later step. A provider passed as a value to a
 * factory must already be set.
 */
package app.di4;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.ellelia.app.application.view.MainApplication;
import com.google.firebase.FirebaseApp;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import app.application.ApplicationModule;
// Configuration, feature flags, translations, Remote Config, HTTP stack.
import app.analytics.GoogleAnalyticsUtil;
import app.config.LocalConfigurationFactory;
import app.config3.EnvironmentConfig;
import app.configuration.InvalidateAppConfigUseCase;
import app.configuration.InvalidateAppConfigUseCaseFactory;
import app.configuration.IsFeatureEnabledUseCase;
import app.configuration.IsFeatureEnabledUseCaseFactory;
import app.configuration.LoadAppConfigUseCase;
import app.configuration.LoadAppConfigUseCaseFactory;
import app.configuration.LoadAutoCompletionChannelUseCase;
import app.configuration.LoadAutoCompletionChannelUseCaseFactory;
import app.configuration.LoadAvailableLocalesUseCase;
import app.configuration.LoadAvailableLocalesUseCaseFactory;
import app.configuration.LoadConsentInformationUseCase;
import app.configuration.LoadConsentInformationUseCaseFactory;
import app.configuration.LoadDeviceDefaultLocaleUseCase;
import app.configuration.LoadDeviceDefaultLocaleUseCaseFactory;
import app.configuration.LoadEndpointUrlUseCase;
import app.configuration.LoadEndpointUrlUseCaseFactory;
import app.configuration.LoadImageBaseUrlUseCase;
import app.configuration.LoadImageBaseUrlUseCaseFactory;
import app.configuration.LoadLocalizedEndpointUrlUseCase;
import app.configuration.LoadLocalizedEndpointUrlUseCaseFactory;
import app.configuration.LoadUserSelectedLocaleUseCase;
import app.configuration.LoadUserSelectedLocaleUseCaseFactory;
import app.configuration.MarkAppConfigUpdatedUseCase;
import app.configuration.SaveUserSelectedLocaleUseCase;
import app.configuration.SaveUserSelectedLocaleUseCaseFactory;
import app.configuration.SelectAppLocaleUseCase;
import app.configuration.SelectAppLocaleUseCaseFactory;
import app.configuration.ShouldPromptUseCase;
import app.configuration.UpdateAppConfigUseCase;
import app.configuration.UpdateAppConfigUseCaseFactory;
import app.configuration.data.ConfigStore;
import app.configuration.data.ConfigurationRepository;
import app.configuration2.ConfigurationApi;
import app.configuration2.RemoteConfigurationRepository;
import app.di.CookieStore;
import app.di.InMemoryCookieJar;
import app.feature.ServiceFactory;
import app.features.FeatureAvailability;
import app.firebase.RemoteConfigManager;
import app.locale.LocaleProvider;
import app.locale2.UrlDecoder;
import app.localization.CatalogFactory;
import app.network.CookieClientBuilderFactory;
import app.network.CookieClientProvider;
import app.network.CookieIntegerProvider;
import app.network.CookieInterceptorByNameProvider;
import app.network.CookieInterceptorProvider;
import app.network.CookieNetworkInterceptorProvider;
import app.network.CookieSetProvider;
import app.network.CookieUserAgentProvider;
import app.network.InterceptorModule;
import app.network.OkHttpClientFactory;
import app.permission.PermissionUtil;
import app.providers.ClientProviderFactory;
import app.providers.ConfigProvider;
import app.providers.MoshiProvider;
import app.providers.ResultProvider;
import app.remote.SettingsSource;
import app.repository.AppConfigurationRepository;
import app.settings2.IsNotificationsEnabledUseCase;
import app.translation.TranslationMapper;
import app.translation2.TranslationApi;
import app.translation2.TranslationRepository;
import app.translation3.TranslationRepositoryImpl;
import app.translation3.TranslationSource;
import app.translation4.BatchTranslateUseCase;
import app.translation4.TranslateFirstUseCase;
import com.ellelia.app.common.net.GsonFactory;
import com.ellelia.app.common.net.GsonProvider;
import com.ellelia.app.common.net.RetrofitFactory;
import com.ellelia.app.common.net.RetrofitFactory_CreateRetrofitFactory;
import com.ellelia.common.local.translation.repository.TranslationDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.squareup.moshi.Moshi;
import dagger.internal.SetFactory;
import di.LocalAdapterModule;
import di.NetworkModule;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import repository.UserPreferencesRepository;
import retrofit2.Retrofit;
// Authentication (background login and logout), counters, user data URLs.
import app.core.Base64PrefsCipher;
import app.core.CredentialsStore;
import app.di.prefs.PreferencesFactory;
import app.di.prefs.UserDataUrlBuilder;
import app.messaging.PushProvider;
import app.model.authentication.AuthState;
import app.settings2.IsUserLoggedInUseCase;
import com.ellelia.app.model.authentication.AuthenticationApi;
import com.ellelia.app.model.authentication.AuthenticationInteractor;
import com.ellelia.app.model.authentication.AuthenticationInteractor_Factory;
import com.ellelia.app.model.authentication.AuthenticationModule;
import com.ellelia.app.model.authentication.AuthenticationModule_BindUserDataUrlProvider$app_mediaHuProdReleaseFactory;
import com.ellelia.app.model.authentication.AuthenticationModule_ProvideAuthenticationService$app_mediaHuProdReleaseFactory;
import com.ellelia.app.model.user.CountersStorage;
import app.crashreporting.CrashReportingPresenter;
import app.crashreporting.domain.IsCrashReportingEnabledUseCase;
import app.firebase.FirebaseModule;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
// Search suggestions and recent searches.
import app.suggestions.SuggestionDaoFactory;
import app.suggestions.recent.SuggestionRepository;
import app.suggestions.remote.SuggestionDataSource;
import app.suggestions2.RecentSearchDaoFactory;
import app.suggestions2.RecentSearchSuggestionDatabaseFactory;
import app.suggestions2.SuggestionDataSourceFactory;
import app.suggestions2.SuggestionRepositoryFactory;
import app.suggestions2.SuggestionsModule;
import com.ellelia.suggestions.database.room.RecentSearchSuggestionDatabase;
import app.search.SearchLauncher;
import app.suggestions2.SearchPresenter;
import app.suggestions2.SearchPresenterFactory;
import io.reactivex.rxjava3.subjects.PublishSubject;
// Consent.
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import app.consent.ConsentStatusChecker;
import app.consent.ui.ConsentCategoriesPresenter;
import app.consent.ui.ConsentModalPresenter;
import app.consent.ui.ConsentToolsPresenter;
import app.consent.ui2.ConsentNavigator;
import app.consent.ui2.ConsentOptInSubject;
import app.consent.ui2.ConsentSettingsFragment;
import app.consent.ui2.ConsentSettingsScreenFragment;
import app.consent.ui2.ConsentToolsBottomSheet;
import app.consent.ui2.ConsentToolsFragment;
import app.fragment.DefaultFragmentAdapter;
import app.fragment.ProfileFragmentAdapter;
import app.fragment.SettingsFragmentAdapter;
import com.ellelia.feature.domain.usecase.ClearConsentSettingsUseCase;
import com.ellelia.feature.domain.usecase.GetConsentCategoriesJsonUseCase;
import com.ellelia.feature.domain.usecase.GetOptInForToolsUseCase;
import com.ellelia.feature.domain.usecase.IsConsentCategoryOptedInUseCase;
import com.ellelia.feature.domain.usecase.IsToolOptedInUseCase;
import com.ellelia.feature.domain.usecase.OptInConsentCategoryUseCase;
import com.ellelia.feature.domain.usecase.OptInConsentToolStatusUseCase;
import com.ellelia.feature.domain.usecase.OptInNonToggleableCategoriesUseCase;
import com.ellelia.feature.domain.usecase.SaveConsentModalWasShownUseCase;
import consent.di.ConsentModule;
import settings.ConsentSettingsRepository;
// Navigation data, NFC product scan.
import app.action.ActionHandler;
import app.clip.ClipListerUrlBuilder;
import app.di3.NavigationModule;
import app.deeplink2.DeepLinkParserProvider;
import app.deeplink2.NavigationListMapper;
import app.navigation.UrlNavigator;
import app.navigation2.SessionContainerProvider;
import app.navigation2.SessionCoordinatorProvider;
import app.navigation2.SessionStateProvider;
import app.scan.ProductScanHandler;
import com.ellelia.app.model.car.NfcApi;
import com.ellelia.app.model.car.NfcApiModule;
import navigation.local.NavigationCategoryDao;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;
import navigation.remote.RemoteNavigationApi;
import navigation.usecase.GetNavigationCategories;
import navigation.usecase.NavigateUseCase;
// Push provider, push tags, advertising id, analytics.
import airship.AirshipInstanceProvider;
import airship.AirshipProvider;
import app.advertising.AdIdPreferenceStore;
import app.advertising2.AdvertisingIdProvider;
import app.advertising3.AdvertisingIdRepository;
import app.analytics2.AnalyticsModule;
import app.messaging.MessagingProvider;
import app.provider.AdIdUseCase;
import app.provider.ConverterFactory;
import app.provider.MapperFactory;
import app.provider.PushRegistrar;
import app.provider.StoreFactory;
import app.provider.TokenUseCase;
import app.push.PushUserSettings;
import app.push.tags.CategoryTagUpdater;
import app.push.tags.LanguageTagUpdater;
import app.repository.Repository;
import app.repository.SettingsRepository;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.urbanairship.UAirship;
// Category browser.
import app.cache.ContentRepository;
import app.catalog.CatalogRepository;
import app.categories.CategoriesPresenter;
import app.categories.CategoryArgsMapper;
import app.categories.CategoryModule;
import app.categories.CategoryNavigationFragment;
import app.categories.CategoryRouter;
import app.category.CategoryDao;
import app.category.CategoryStorageRoom;
import categories.remote.CategoriesApi;
import com.ellelia.categories.database.room.CategoriesDatabase;

// Settings screen, GDPR preferences, flags, tracking.
import app.data.DataRepository;
import app.feature.ApiFactory;
import app.feature.ApiServiceFactory;
import app.feature.ConfigurationUseCaseFactory;
import app.feature.CoreModule;
import app.feature.DaoFactory;
import app.feature.DataSourceModule;
import app.feature.FragmentViewProvider;
import app.feature.RepositoryFactory;
import app.feature.SettingsUseCaseFactory;
import app.flags.FeatureFlags;
import app.gdpr.ApplyGdprPreferences;
import app.settings.SettingsPresenter;
import app.settings.ui.SettingsFragment;
import app.settings2.IsPreferenceEnabledUseCase;
import app.settings2.IsTrackingEnabledUseCase;
import app.settings2.SetNotificationsTrackingEnabledUseCase;
import app.settings2.SetPrudsysTrackingEnabledUseCase;
import app.settings2.SetPrudsysTrackingUseCase;
import app.settings2.SetPushNotificationsEnabledUseCase;
import app.settings2.SetWebTrackingEnabledUseCase;
import app.settings2.SetWebTrackingUseCase;
import app.tracking.remote.MergedTrackingRemote;
import app.tracking.remote.TrackingRemote;
import app.tracking.source.ApiSource;
import app.tracking.source.FlagSource;
import app.tracking.source.TrackingConsentSource;
import app.tracking3.ServiceAppTrackingUseCase;
import tracking.TrackingRemoteGateway;
import tracking.TrackingStatus;
import x6.ServiceAppTrackingRepository;
// Drawer and bottom-sheet menu.
import androidx.fragment.app.FragmentActivity;
import app.core.GlideMenuLoader;
import app.drawer.DrawerNavigationViewImpl;
import app.drawer.NavigationBottomSheetFragment;
import app.home.HomePresenter;
import app.home.MenuPresenter;
import drawer.DrawerProvider;
import navigation.mapper.NavigationItemMapper;
// Language dialog.
import androidx.lifecycle.ViewModel;
import app.injection.ViewModelFactory;
import app.language.LanguageDialogLauncher;
import app.language.LanguageSelectionDialog;
import app.language.LanguageSelectionViewModel;
import app.locale2.LocaleConverter;
// Splash screen, maintenance and error screens.
import app.deeplink.ActivityFactory;
import app.di.CookieChecker;
import app.di.CookiesUtil;
import app.splash.SplashPresenter;
import app.splash.SplashPresenterFactory;
import app.splash.SplashScreenActivityInjector;
import app.splash.SplashScreenSubcomponent;
import app.ui.screens.MaintenanceFragment;
import app.ui.screens.MaintenancePresenter;
import app.ui.screens.MaintenanceViewAdapter;
import com.ellelia.app.splashscreen.SplashScreenActivity;
// The main screen.
import app.core.FragmentStackController;
import app.core.LocationProvider;
import app.deeplink.ActivityProvider;
import app.deeplink.ContentLayoutIdFactory;
import app.deeplink.ContentLayoutProvider;
import app.deeplink.FragmentManagerModule;
import app.deeplink.FragmentManagerProvider;
import app.deeplink.MainActivityInjector;
import app.di.WebBridgeHandler;
import app.di.WebViewConfigurator;
import app.di.WebViewFragment;
import app.di.WebViewPresenter;
import app.di.prefs.LocalizedUrlMatcher;
import app.di.prefs.SettingsFactory;
import app.error.ErrorFragment;
import app.rating.RateAppDialog;
import app.error.ErrorFragmentLauncher;
import app.home2.HomeNavigator;
import app.home2.HomeNavigatorFactory;
import app.locale2.FileDownloader;
import app.main.MainPresenter;
import app.nav.AppSectionDetector;
import app.nav.BottomNavPresenter;
import app.nav.Navigator;
import app.permission.LocationPermissionRequester;
import app.permission.PermissionRequesterFactory;
import app.resources.ViewIds;
import app.router.RouterFactory;
import app.uri.UriHelper;
import app.urlfilter.UrlFilterUseCase;
import com.arlib.floatingsearchview.FloatingSearchView;
import com.ellelia.app.mainscreen.MainActivity;
import kotlin.Unit;

/**
 * The app's composition root: {@link AppComponent} written by hand as Dagger would generate it.
 * Objects are built through the factories and modules of the app; what holds shared state is made
 * once ({@link DoubleCheck}). The activities' and fragments' injectors are joined in
 * {@link #injectorFactories}.
 */
public final class AppComponentFactory implements AppComponent {

  /**
   * The application the component was built for; the advertising id provider and the crash
   * reporting presenter take it directly.
   */
  private final MainApplication application;

  /**
   * Module objects are field initializers, so they exist before the constructor body calls
   * initialize.
   */
  private final AppModule appModule = new AppModule();
  private final SharedPreferencesModule sharedPreferencesModule = new SharedPreferencesModule();
  private final ClipboardManagerModule clipboardManagerModule = new ClipboardManagerModule();
  private final GlideRequestFactory glideRequestFactory = new GlideRequestFactory();
  private final ApplicationModule applicationModule = new ApplicationModule();
  private final FirebaseModule firebaseModule = new FirebaseModule();

  /**
   * Package-private provider fields, null until initialize assigns them.
   */
  Provider<MainApplication> mainApplicationProvider;
  Provider<Application> applicationProvider;
  Provider<Context> contextProvider;
  Provider<android.content.res.Resources> resourcesProvider;
  /**
   * One SharedPreferences instance, shared by the credentials, counters, flags, advertising id,
   * language prompt and configuration store.
   */
  Provider<SharedPreferences> sharedPreferencesProvider;
  Provider<android.content.ClipboardManager> clipboardManagerProvider;
  Provider<com.bumptech.glide.RequestManager> requestManagerProvider;
  Provider<FirebaseApp> firebaseAppProvider;

  // ---- Configuration, feature flags, translations, Remote Config, HTTP stack ----------
  private final EnvironmentConfig environmentConfig = new EnvironmentConfig();
  private final InterceptorModule interceptorModule = new InterceptorModule();
  private final OkHttpClientFactory okHttpClientFactory = new OkHttpClientFactory();
  private final RetrofitFactory retrofitFactory = new RetrofitFactory();
  /**
   * The Moshi and Retrofit builder module, app.providers.AppModule; it is named in full to keep it
   * apart from the AppModule above.
   */
  private final app.providers.AppModule moshiModule = new app.providers.AppModule();
  private final NetworkModule networkModule = new NetworkModule();
  private final LocalAdapterModule localAdapterModule = new LocalAdapterModule();
  /**
   * di.FirebaseModule provides Remote Config, separate from app.firebase's FirebaseModule above,
   * which provides the FirebaseApp, Messaging and Analytics.
   */
  private final di.FirebaseModule remoteConfigModule = new di.FirebaseModule();

  /**
   * Not cached: every get reads the base URL from the resources again.
   */
  Provider<String> baseUrlProvider;
  Provider<CookieStore> cookieStoreProvider;
  Provider<OkHttpClient> okHttpClientProvider;
  Provider<Gson> gsonProvider;
  Provider<Retrofit> retrofitProvider;
  Provider<Moshi> moshiProvider;
  Provider<Retrofit.Builder> moshiRetrofitBuilderProvider;
  Provider<ConfigurationApi> configurationApiProvider;
  Provider<ConfigStore> configStoreProvider;
  Provider<ConfigurationRepository> remoteConfigurationRepositoryProvider;
  Provider<AppConfigurationRepository> appConfigurationRepositoryProvider;
  Provider<TranslationDatabase> translationDatabaseProvider;
  Provider<TranslationApi> translationApiProvider;
  Provider<TranslationSource> translationSourceProvider;
  Provider<CatalogFactory> catalogFactoryProvider;
  Provider<LoadUserSelectedLocaleUseCase> loadUserSelectedLocaleUseCaseProvider;
  Provider<LoadAvailableLocalesUseCase> loadAvailableLocalesUseCaseProvider;
  Provider<LoadDeviceDefaultLocaleUseCase> loadDeviceDefaultLocaleUseCaseProvider;
  Provider<SaveUserSelectedLocaleUseCase> saveUserSelectedLocaleUseCaseProvider;
  Provider<SelectAppLocaleUseCase> selectAppLocaleUseCaseProvider;
  Provider<UpdateAppConfigUseCase> updateAppConfigUseCaseProvider;
  Provider<InvalidateAppConfigUseCase> invalidateAppConfigUseCaseProvider;
  Provider<LoadAppConfigUseCase> loadAppConfigUseCaseProvider;
  Provider<LoadEndpointUrlUseCase> loadEndpointUrlUseCaseProvider;
  Provider<LoadLocalizedEndpointUrlUseCase> loadLocalizedEndpointUrlUseCaseProvider;
  Provider<IsFeatureEnabledUseCase> isFeatureEnabledUseCaseProvider;
  Provider<LoadConsentInformationUseCase> loadConsentInformationUseCaseProvider;
  Provider<LoadImageBaseUrlUseCase> loadImageBaseUrlUseCaseProvider;
  Provider<LoadAutoCompletionChannelUseCase> loadAutoCompletionChannelUseCaseProvider;
  Provider<Locale> localeProvider;
  Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;
  Provider<SettingsSource> settingsSourceProvider;
  Provider<RemoteConfigManager> remoteConfigManagerProvider;
  Provider<FeatureAvailability> featureAvailabilityProvider;

  // ---- Authentication (background login and logout), counters, user data URLs ----------
  private final AuthenticationModule authenticationModule = new AuthenticationModule();

  /** The push service in use (MessagingProvider's choice of Airship or Firebase) is made in initializePush. */
  Provider<PushProvider> pushProviderProvider;
  /**
   * Filled in initializeAuthentication; the interactor reads the push provider only when it is
   * first created.
   */
  Provider<CountersStorage> countersStorageProvider;
  Provider<CredentialsStore> credentialsStoreProvider;
  Provider<UserDataUrlBuilder> userDataUrlBuilderProvider;
  Provider<AuthenticationApi> authenticationApiProvider;
  Provider<AuthenticationInteractor> authenticationInteractorProvider;
  // ---- Consent (settings in their own preferences file, use cases, the modal's subject) --
  private final ConsentModule consentModule = new ConsentModule();

  /**
   * Consent choices live in their own preferences file, apart from sharedPreferencesProvider, so
   * clearing consent never touches the app's other settings.
   */
  Provider<SharedPreferences> consentSharedPreferencesProvider;
  Provider<ConsentSettingsRepository> consentSettingsRepositoryProvider;
  Provider<ConsentOptInSubject> consentOptInSubjectProvider;
  Provider<GetOptInForToolsUseCase> getOptInForToolsUseCaseProvider;
  Provider<IsConsentCategoryOptedInUseCase> isConsentCategoryOptedInUseCaseProvider;
  Provider<OptInConsentToolStatusUseCase> optInConsentToolStatusUseCaseProvider;
  Provider<OptInConsentCategoryUseCase> optInConsentCategoryUseCaseProvider;
  Provider<OptInNonToggleableCategoriesUseCase> optInNonToggleableCategoriesUseCaseProvider;
  Provider<IsToolOptedInUseCase> isToolOptedInUseCaseProvider;
  Provider<SaveConsentModalWasShownUseCase> saveConsentModalWasShownUseCaseProvider;
  Provider<ClearConsentSettingsUseCase> clearConsentSettingsUseCaseProvider;
  Provider<GetConsentCategoriesJsonUseCase> getConsentCategoriesJsonUseCaseProvider;
  Provider<ConsentStatusChecker> consentStatusCheckerProvider;
  // ---- Navigation data, NFC product scan --------------------------------------
  private final NfcApiModule nfcApiModule = new NfcApiModule();
  private final NavigationModule navigationModule = new NavigationModule();

  /**
   * A second Moshi with Kotlin reflection, kept apart from moshiProvider so that only the
   * navigation and NFC APIs use reflection.
   */
  Provider<Moshi> kotlinMoshiProvider;
  Provider<Retrofit.Builder> kotlinMoshiRetrofitBuilderProvider;
  Provider<RemoteNavigationApi> remoteNavigationApiProvider;
  Provider<NfcApi> nfcApiProvider;

  // ---- Push provider, push tags, advertising id, analytics -----------------------------
  private final AnalyticsModule analyticsModule = new AnalyticsModule();

  Provider<FirebaseAnalytics> firebaseAnalyticsProvider;
  Provider<UAirship> airshipProvider;
  Provider<Repository> advertisingIdRepositoryProvider;
  Provider<AdIdUseCase> adIdUseCaseProvider;
  Provider<TokenUseCase> tokenUseCaseProvider;
  Provider<PushRegistrar> pushRegistrarProvider;
  Provider<SettingsRepository> settingsRepositoryProvider;

  /** Activity and fragment classes to the factories of their injectors (dagger-android). */
  final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories = new LinkedHashMap<>();

  /**
   * Private: instances come only from Builder.build, which checks that an application was given.
   */
  private AppComponentFactory(MainApplication application) {
    this.application = application;
    initialize();
  }

  /**
   * Entry point: MainApplication calls this, passes itself, builds the component and has it inject
   * the application.
   */
  public static AppComponent.Builder newAppComponentBuilder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize() {
    // Wraps the given application as a Provider so the module factories can take it; context and
    // resources are derived from it on each get.
    mainApplicationProvider = InstanceFactory.create(application);
    applicationProvider = ApplicationFactory.create(appModule, mainApplicationProvider);
    contextProvider = ContextFactory.create(appModule, applicationProvider);
    resourcesProvider = ResourcesFactory.create(appModule, contextProvider);
    // One preferences object for the process, made on first get.
    sharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesFactory.create(sharedPreferencesModule, contextProvider));
    clipboardManagerProvider = ClipboardManagerFactory.create(clipboardManagerModule, contextProvider);
    requestManagerProvider = RequestManagerFactory.create(glideRequestFactory, contextProvider);
    // One FirebaseApp, made on first get; inject hands it to the application, and Remote Config is
    // built over it.
    firebaseAppProvider = DoubleCheck.provider(() -> firebaseModule.provideFirebaseApp(contextProvider.get()));
    // Order matters only for providers passed as values. Configuration goes first because it sets
    // the HTTP, preference and configuration providers that later steps pass on. Search comes
    // before settings only by choice, since both take the Retrofit provider that configuration has
    // already set.
    initializeConfiguration();
    initializeSearch();
    initializeAuthentication();
    initializeConsent();
    initializeProductScan();
    initializePush();
    initializeSettings();
    initializeCategories();
    initializeDrawer();
    initializeLanguage();
    initializeSplash();
    initializeMainScreen();
  }

  /**
   * The HTTP stack (one OkHttpClient, one cookie store, Retrofit with Gson and with Moshi),
   * the app configuration from the shop's server kept in the preferences, its use cases, the
   * translations, Remote Config and the feature flags.
   */
  @SuppressWarnings("unchecked")
  private void initializeConfiguration() {
    // A lambda, so the URL follows the environment config each time it is asked for.
    baseUrlProvider = () -> environmentConfig.getBaseUrl(resourcesProvider.get());
    // The cookie store is the WebView's: the interceptors' jars and this one are views of it.
    cookieStoreProvider = DoubleCheck.provider(() -> new InMemoryCookieJar());
    // SetFactory.builder(3, 0): three single interceptors and no collections. The Set is assembled
    // again on every get, but the client below is built only once.
    Provider<Set<Interceptor>> networkInterceptors = SetFactory.<Interceptor>builder(3, 0)
        .addProvider(CookieInterceptorProvider.create(interceptorModule))
        .addProvider(CookieNetworkInterceptorProvider.create(interceptorModule))
        .addProvider(CookieInterceptorByNameProvider.create(interceptorModule,
            CookieUserAgentProvider.create(interceptorModule, contextProvider)))
        .build();
    // One OkHttpClient for the app, built from the cookie set, these interceptors and an integer
    // setting, all from InterceptorModule.
    okHttpClientProvider = DoubleCheck.provider(CookieClientProvider.create(interceptorModule,
        CookieClientBuilderFactory.create(okHttpClientFactory, CookieSetProvider.create(interceptorModule),
            networkInterceptors, CookieIntegerProvider.create(interceptorModule))));
    // One Gson, used by the Gson Retrofit.
    gsonProvider = DoubleCheck.provider(GsonFactory.create(new GsonProvider()));
    // One Retrofit over the shared client. It reads the base URL once, when it is built, so a
    // later change of environment does not reach it.
    retrofitProvider = DoubleCheck.provider(
        RetrofitFactory_CreateRetrofitFactory.create(retrofitFactory, okHttpClientProvider, gsonProvider, baseUrlProvider));
    // One Moshi; the configuration store's adapters and the Kotlin Moshi below are built from it.
    moshiProvider = DoubleCheck.provider(MoshiProvider.create(moshiModule));
    // The Moshi Retrofit builder comes from ResultProvider with the shared client, a configuration
    // provider and a converter over the shared Moshi.
    moshiRetrofitBuilderProvider = ResultProvider.create(moshiModule, okHttpClientProvider,
        ConfigProvider.create(moshiModule), ClientProviderFactory.create(moshiModule, moshiProvider));

    // The configuration: loaded from the server by a new RemoteConfigurationRepository for each
    // repository (one request per file and refresh), kept in the preferences by ConfigPrefsStore.
    configurationApiProvider = DoubleCheck.provider(
        () -> networkModule.provideConfigurationApi(baseUrlProvider.get(), moshiRetrofitBuilderProvider.get()));
    // One endpoint-name mapper, shared by the local endpoint mapper and the store factory.
    app.mapper.LocalizedEndpointNameMapper endpointNameMapper = new app.mapper.LocalizedEndpointNameMapper();
    // Typed Provider<Object> and cast to ConfigPrefsStore below. The mapper and adapter pairs
    // convert each stored part between domain models and Moshi JSON.
    Provider<Object> configPrefsStore = LocalConfigurationFactory.create(sharedPreferencesProvider, moshiProvider,
        () -> new app.mapper.LocalizedEndpointMapper(networkModule.provideFileDownloadHelper(), endpointNameMapper),
        () -> localAdapterModule.provideLocalizedEndpointAdapter(moshiProvider.get()),
        () -> endpointNameMapper,
        networkModule::provideFileDownloadHelper,
        app.mapper.LocaleMapper::new,
        () -> localAdapterModule.provideLocaleAdapter(moshiProvider.get()),
        () -> new app.mapper.ConfigurationParameterMapper(new app.mapper.ConfigurationParameterTypeMapper()),
        () -> localAdapterModule.provideConfigurationParameterAdapter(moshiProvider.get()),
        () -> new app.mapper.FeatureMapper(new app.mapper.FeatureNameMapper()),
        () -> localAdapterModule.provideFeatureAdapter(moshiProvider.get()),
        app.mapper.AppVersionMapper::new,
        () -> localAdapterModule.provideAppVersionAdapter(moshiProvider.get()),
        localAdapterModule::provideJsonHelper,
        () -> new app.mapper.ConsentInformationMapper(new app.mapper.ConsentCategoryMapper(new app.mapper.ConsentToolMapper())));
    // A new wrapper on each get. The cast requires the factory's object to be a ConfigPrefsStore,
    // or the get throws ClassCastException.
    configStoreProvider = () -> networkModule.provideLocalDataSource((app.config.ConfigPrefsStore) configPrefsStore.get());
    remoteConfigurationRepositoryProvider = () -> networkModule.provideRemoteDataSource(new RemoteConfigurationRepository(
        configurationApiProvider.get(),
        new app.configuration.mapper.LocalizedEndpointMapper(new app.configuration.mapper.LocalizedEndpointNameMapper(), new UrlDecoder()),
        new app.configuration.mapper.LocaleMapper(),
        new app.configuration.mapper.FeatureMapper(new app.configuration.mapper.FeatureNameMapper()),
        new app.configuration.mapper.AppVersionMapper(),
        new app.configuration.mapper.ConsentInformationMapper(new app.configuration.mapper.ConsentCategoryMapper(new app.configuration.mapper.ConsentToolMapper()))));
    // A new repository on every get, joining the device store with a new server repository. Every
    // configuration use case below takes it through this provider.
    appConfigurationRepositoryProvider = () -> networkModule.provideConfigurationRepository(
        configStoreProvider.get(), remoteConfigurationRepositoryProvider.get());

    // Translations: loaded from each locale's appTranslation URL (Retrofit with Gson), kept in Room.
    translationDatabaseProvider = DoubleCheck.provider(() -> TranslationDatabase.Companion.build(contextProvider.get()));
    // One TranslationApi on the Gson Retrofit.
    translationApiProvider = DoubleCheck.provider(() -> retrofitProvider.get().create(TranslationApi.class));
    // A new translation source on every get, over the one API and the one database's DAO.
    translationSourceProvider = () -> new TranslationRepositoryImpl(
        new TranslationRepository(translationApiProvider.get(), new TranslationMapper()),
        translationDatabaseProvider.get().translationDao());
    // Navigation storage (CatalogFactory: NavigationRepositoryImpl), built by initializeNavigation below.
    initializeNavigation();

    // The configuration's use cases.
    loadUserSelectedLocaleUseCaseProvider = LoadUserSelectedLocaleUseCaseFactory.create(appConfigurationRepositoryProvider);
    // The locale use cases are built through factories over the configuration repository provider.
    loadAvailableLocalesUseCaseProvider = LoadAvailableLocalesUseCaseFactory.create(appConfigurationRepositoryProvider);
    loadDeviceDefaultLocaleUseCaseProvider = LoadDeviceDefaultLocaleUseCaseFactory.create(appConfigurationRepositoryProvider);
    saveUserSelectedLocaleUseCaseProvider = SaveUserSelectedLocaleUseCaseFactory.create(appConfigurationRepositoryProvider);
    // Combines the available, user-chosen and device-default locales and can save the result. The
    // providers are passed as values, so the four lines above must run first.
    selectAppLocaleUseCaseProvider = SelectAppLocaleUseCaseFactory.create(loadAvailableLocalesUseCaseProvider,
        loadUserSelectedLocaleUseCaseProvider, loadDeviceDefaultLocaleUseCaseProvider, saveUserSelectedLocaleUseCaseProvider);
    // catalogFactoryProvider is passed as a value, so initializeNavigation, called above, must
    // have set it or the factory would hold null. A refresh writes through the configuration, the
    // navigation storage and the translations.
    updateAppConfigUseCaseProvider = UpdateAppConfigUseCaseFactory.create(appConfigurationRepositoryProvider,
        catalogFactoryProvider, translationSourceProvider);
    invalidateAppConfigUseCaseProvider = InvalidateAppConfigUseCaseFactory.create(appConfigurationRepositoryProvider);
    loadAppConfigUseCaseProvider = LoadAppConfigUseCaseFactory.create(appConfigurationRepositoryProvider);
    // Endpoint URLs depend on the user-chosen locale, which is read when the use case runs.
    loadEndpointUrlUseCaseProvider = LoadEndpointUrlUseCaseFactory.create(loadUserSelectedLocaleUseCaseProvider,
        appConfigurationRepositoryProvider);
    loadLocalizedEndpointUrlUseCaseProvider = LoadLocalizedEndpointUrlUseCaseFactory.create(
        loadUserSelectedLocaleUseCaseProvider, appConfigurationRepositoryProvider);
    isFeatureEnabledUseCaseProvider = IsFeatureEnabledUseCaseFactory.create(appConfigurationRepositoryProvider);
    loadConsentInformationUseCaseProvider = LoadConsentInformationUseCaseFactory.create(appConfigurationRepositoryProvider);
    loadImageBaseUrlUseCaseProvider = LoadImageBaseUrlUseCaseFactory.create(appConfigurationRepositoryProvider);
    loadAutoCompletionChannelUseCaseProvider = LoadAutoCompletionChannelUseCaseFactory.create(loadEndpointUrlUseCaseProvider);
    // A new LocaleProvider resolves the locale on every get, from the user's choice and the
    // context. Objects built after a language change see the new locale, while objects built
    // before keep the one they were given.
    localeProvider = () -> new LocaleProvider().resolveLocale(loadUserSelectedLocaleUseCaseProvider.get(), contextProvider.get());

    // Remote Config and the feature flags.
    firebaseRemoteConfigProvider = DoubleCheck.provider(
        () -> remoteConfigModule.provideFirebaseRemoteConfig(firebaseAppProvider.get()));
    // A new settings source on every get, over the one Remote Config and the shared Moshi.
    settingsSourceProvider = () -> remoteConfigModule.provideRemoteConfigSource(moshiProvider.get(), firebaseRemoteConfigProvider.get());
    // Made once, on first get, and it keeps the GoogleAnalyticsUtil made then. It reads
    // firebaseAnalyticsProvider, which is set only in initializePush; this works because the
    // lambda runs on first get, after initialize has finished.
    remoteConfigManagerProvider = DoubleCheck.provider(() -> new RemoteConfigManager(
        firebaseModule.getCacheExpirationSeconds(),
        googleAnalyticsUtil(),
        firebaseAnalyticsProvider.get(),
        firebaseRemoteConfigProvider.get()));
    // Feature checks draw on Remote Config settings, the configuration's feature list, permissions
    // and the notifications switch. The method reference defers isNotificationsEnabledUseCase,
    // whose flag source is set only in initializeSettings.
    featureAvailabilityProvider = ServiceFactory.create(settingsSourceProvider, contextProvider,
        isFeatureEnabledUseCaseProvider, () -> new PermissionUtil(contextProvider.get()),
        this::isNotificationsEnabledUseCase);
  }

  /**
   * Consent. Its choices are kept in the consent_shared_preferences file (ConsentModule's
   * own SharedPreferences, not the app's); the modal's pages and the consent settings are
   * injected through dagger-android (AndroidSupportInjection finds MainApplication's injector).
   */
  @SuppressWarnings("unchecked")
  private void initializeConsent() {
    // One preferences object over the consent file, made on first get.
    consentSharedPreferencesProvider = DoubleCheck.provider(
        () -> consentModule.provideSharedPreferences(contextProvider.get()));
    // A new repository on every get, always over the same consent preferences.
    consentSettingsRepositoryProvider = () -> consentModule.provideConsentSettingsRepository(
        consentModule.provideConsentLocalSource(consentSharedPreferencesProvider.get()));
    // One subject for the process. The modal's presenter and ConsentSettingsFragment's mediator
    // get the same instance.
    consentOptInSubjectProvider = DoubleCheck.provider(ConsentOptInSubject::new);
    // Each consent use case is new on every get, built over a new repository on the shared
    // preferences.
    getOptInForToolsUseCaseProvider = () -> new GetOptInForToolsUseCase(consentSettingsRepositoryProvider.get());
    isConsentCategoryOptedInUseCaseProvider = () -> new IsConsentCategoryOptedInUseCase(consentSettingsRepositoryProvider.get());
    optInConsentToolStatusUseCaseProvider = () -> new OptInConsentToolStatusUseCase(
        getOptInForToolsUseCaseProvider.get(), consentSettingsRepositoryProvider.get());
    // Takes the locale current when the use case is built.
    optInConsentCategoryUseCaseProvider = () -> new OptInConsentCategoryUseCase(loadConsentInformationUseCaseProvider.get(),
        consentSettingsRepositoryProvider.get(), optInConsentToolStatusUseCaseProvider.get(), localeProvider.get());
    optInNonToggleableCategoriesUseCaseProvider = () -> new OptInNonToggleableCategoriesUseCase(
        optInConsentCategoryUseCaseProvider.get(), loadConsentInformationUseCaseProvider.get(), localeProvider.get());
    // Tool opt-in also depends on feature availability, alongside the stored choices and the
    // configuration's consent information.
    isToolOptedInUseCaseProvider = () -> new IsToolOptedInUseCase(loadConsentInformationUseCaseProvider.get(),
        localeProvider.get(), consentSettingsRepositoryProvider.get(), featureAvailabilityProvider.get());
    saveConsentModalWasShownUseCaseProvider = () -> new SaveConsentModalWasShownUseCase(consentSettingsRepositoryProvider.get());
    clearConsentSettingsUseCaseProvider = () -> new ClearConsentSettingsUseCase(consentSettingsRepositoryProvider.get());
    getConsentCategoriesJsonUseCaseProvider = () -> new GetConsentCategoriesJsonUseCase(loadConsentInformationUseCaseProvider.get(),
        isConsentCategoryOptedInUseCaseProvider.get(), localeProvider.get(), getOptInForToolsUseCaseProvider.get());
    // A new checker on every get; MainPresenter gets its own through consentStatusChecker().
    consentStatusCheckerProvider = () -> new ConsentStatusChecker(consentSettingsRepositoryProvider.get());

    // The fragments' injectors (dagger-android's subcomponents): each page gets its presenter; the
    // settings pages a ConsentNavigator over the container they were added to.
    injectorFactories.put(ConsentToolsBottomSheet.class, () -> (AndroidInjector.Factory<ConsentToolsBottomSheet>)
        sheet -> instance -> instance.setPresenter(new ConsentModalPresenter(
            new DefaultFragmentAdapter().adaptFragment(instance), consentOptInSubjectProvider.get())));
    // Each factory ignores its own argument and injects the instance it is given later. The
    // settings fragment gets its presenter, navigator and mediator on every attach.
    injectorFactories.put(ConsentSettingsFragment.class, () -> (AndroidInjector.Factory<ConsentSettingsFragment>)
        page -> instance -> {
          // ProfileFragmentAdapter turns the fragment into the presenter's ConsentSettingsView.
          instance.setPresenter(consentCategoriesPresenter(new ProfileFragmentAdapter().adaptFragment(instance)));
          // Works in the fragment's parent manager and container, so the tools page replaces this
          // page where it stands.
          instance.setNavigator(consentNavigator(instance));
          instance.setMediator(consentOptInSubjectProvider.get());
        });
    // The same as the entry above but with SettingsFragmentAdapter and no mediator; the screen
    // fragment calls the inject before super.onAttach.
    injectorFactories.put(ConsentSettingsScreenFragment.class, () -> (AndroidInjector.Factory<ConsentSettingsScreenFragment>)
        page -> instance -> {
          instance.setPresenter(consentCategoriesPresenter(new SettingsFragmentAdapter().adaptFragment(instance)));
          instance.setNavigator(consentNavigator(instance));
        });
    // Each tools page gets a new presenter with new use cases and the locale at attach time; the
    // page reads its category id itself.
    injectorFactories.put(ConsentToolsFragment.class, () -> (AndroidInjector.Factory<ConsentToolsFragment>)
        page -> instance -> instance.setPresenter(new ConsentToolsPresenter(optInConsentToolStatusUseCaseProvider.get(),
            optInConsentCategoryUseCaseProvider.get(), getOptInForToolsUseCaseProvider.get(),
            isConsentCategoryOptedInUseCaseProvider.get(), loadConsentInformationUseCaseProvider.get(), localeProvider.get())));
  }

  /**
   * A new presenter for each page over the given view, with new use cases and the locale at
   * injection time.
   */
  private ConsentCategoriesPresenter consentCategoriesPresenter(app.consent.ui.ConsentSettingsView view) {
    return new ConsentCategoriesPresenter(view, optInConsentCategoryUseCaseProvider.get(),
        loadConsentInformationUseCaseProvider.get(), saveConsentModalWasShownUseCaseProvider.get(), localeProvider.get());
  }

  /**
   * getId of an added fragment is its container's id, so the navigator shows pages in the same
   * container. The fragment must already be attached to a manager.
   */
  private ConsentNavigator consentNavigator(Fragment page) {
    return consentNavigator(page.getParentFragmentManager(), page.getId());
  }

  // The consent objects as the app builds them.

  /** The consent settings and tools pages shown in containerId of fragmentManager (MainActivity's). */
  public ConsentNavigator consentNavigator(FragmentManager fragmentManager, int containerId) {
    // Each call makes a new navigator bound to that manager and container, with the current
    // feature availability.
    return consentModule.provideConsentPresenter(fragmentManager, containerId, featureAvailabilityProvider.get());
  }

  /**
   * The consent accessors hand out what the providers make. The opt-in subject is the same object
   * on every call, while the repository, use cases and checker are new on each call over the
   * shared consent preferences.
   */
  public ConsentSettingsRepository consentSettingsRepository() {
    return consentSettingsRepositoryProvider.get();
  }

  public ConsentOptInSubject consentOptInSubject() {
    return consentOptInSubjectProvider.get();
  }

  public IsToolOptedInUseCase isToolOptedInUseCase() {
    return isToolOptedInUseCaseProvider.get();
  }

  public OptInNonToggleableCategoriesUseCase optInNonToggleableCategoriesUseCase() {
    return optInNonToggleableCategoriesUseCaseProvider.get();
  }

  public OptInConsentCategoryUseCase optInConsentCategoryUseCase() {
    return optInConsentCategoryUseCaseProvider.get();
  }

  public GetConsentCategoriesJsonUseCase getConsentCategoriesJsonUseCase() {
    return getConsentCategoriesJsonUseCaseProvider.get();
  }

  public ClearConsentSettingsUseCase clearConsentSettingsUseCase() {
    return clearConsentSettingsUseCaseProvider.get();
  }

  public ConsentStatusChecker consentStatusChecker() {
    return consentStatusCheckerProvider.get();
  }

  // The configuration, translation, Remote Config, feature and HTTP objects as the app builds them.

  public OkHttpClient okHttpClient() {
    // Among the accessors below, the client, cookie store, Retrofit, Moshi, Remote Config and
    // remote config manager are the same on every call. The base URL, repositories, locale and use
    // cases are built again on each call.
    return okHttpClientProvider.get();
  }

  public CookieStore cookieStore() {
    return cookieStoreProvider.get();
  }

  public Retrofit retrofit() {
    return retrofitProvider.get();
  }

  public Retrofit.Builder moshiRetrofitBuilder() {
    return moshiRetrofitBuilderProvider.get();
  }

  public Moshi moshi() {
    return moshiProvider.get();
  }

  public String baseUrl() {
    // Read from the resources on every call.
    return baseUrlProvider.get();
  }

  public AppConfigurationRepository appConfigurationRepository() {
    return appConfigurationRepositoryProvider.get();
  }

  public UpdateAppConfigUseCase updateAppConfigUseCase() {
    return updateAppConfigUseCaseProvider.get();
  }

  public InvalidateAppConfigUseCase invalidateAppConfigUseCase() {
    return invalidateAppConfigUseCaseProvider.get();
  }

  public LoadAppConfigUseCase loadAppConfigUseCase() {
    return loadAppConfigUseCaseProvider.get();
  }

  public SelectAppLocaleUseCase selectAppLocaleUseCase() {
    return selectAppLocaleUseCaseProvider.get();
  }

  public LoadUserSelectedLocaleUseCase loadUserSelectedLocaleUseCase() {
    return loadUserSelectedLocaleUseCaseProvider.get();
  }

  public SaveUserSelectedLocaleUseCase saveUserSelectedLocaleUseCase() {
    return saveUserSelectedLocaleUseCaseProvider.get();
  }

  public LoadAvailableLocalesUseCase loadAvailableLocalesUseCase() {
    return loadAvailableLocalesUseCaseProvider.get();
  }

  public LoadEndpointUrlUseCase loadEndpointUrlUseCase() {
    return loadEndpointUrlUseCaseProvider.get();
  }

  public LoadLocalizedEndpointUrlUseCase loadLocalizedEndpointUrlUseCase() {
    return loadLocalizedEndpointUrlUseCaseProvider.get();
  }

  public IsFeatureEnabledUseCase isFeatureEnabledUseCase() {
    return isFeatureEnabledUseCaseProvider.get();
  }

  public LoadConsentInformationUseCase loadConsentInformationUseCase() {
    return loadConsentInformationUseCaseProvider.get();
  }

  public LoadImageBaseUrlUseCase loadImageBaseUrlUseCase() {
    return loadImageBaseUrlUseCaseProvider.get();
  }

  public LoadAutoCompletionChannelUseCase loadAutoCompletionChannelUseCase() {
    return loadAutoCompletionChannelUseCaseProvider.get();
  }

  /**
   * Built here rather than through a provider, over a new configuration repository on each call.
   */
  public ShouldPromptUseCase shouldPromptUseCase() {
    return new ShouldPromptUseCase(appConfigurationRepositoryProvider.get());
  }

  public MarkAppConfigUpdatedUseCase markAppConfigUpdatedUseCase() {
    return new MarkAppConfigUpdatedUseCase(appConfigurationRepositoryProvider.get());
  }

  /**
   * Resolved again on every call, so it follows the user's latest choice.
   */
  public Locale locale() {
    return localeProvider.get();
  }

  public TranslationSource translationSource() {
    return translationSourceProvider.get();
  }

  /**
   * A new use case bound to the locale at the moment of the call.
   */
  public BatchTranslateUseCase batchTranslateUseCase() {
    return new BatchTranslateUseCase(translationSourceProvider.get(), localeProvider.get());
  }

  /**
   * Wraps a new batch use case, so it too uses the locale at the moment of the call.
   */
  public TranslateFirstUseCase translateFirstUseCase() {
    return new TranslateFirstUseCase(batchTranslateUseCase());
  }

  public FirebaseRemoteConfig firebaseRemoteConfig() {
    return firebaseRemoteConfigProvider.get();
  }

  public SettingsSource settingsSource() {
    return settingsSourceProvider.get();
  }

  public RemoteConfigManager remoteConfigManager() {
    return remoteConfigManagerProvider.get();
  }

  public FeatureAvailability featureAvailability() {
    return featureAvailabilityProvider.get();
  }

  // ---- Search suggestions and recent searches ---------------------------------------
  private final SuggestionsModule suggestionsModule = new SuggestionsModule();

  Provider<RecentSearchSuggestionDatabase> recentSearchSuggestionDatabaseProvider;
  Provider<SuggestionRepository> recentSearchesProvider;
  Provider<SuggestionDataSource> suggestionDataSourceProvider;

  /**
   * The recent searches, kept in Room (RecentSearchStorageRoom over the DAO of one
   * database), and the shop's suggestions (FACT-Finder through the Gson Retrofit), joined by the
   * suggestions presenter (SearchPresenterFactory) below.
   */
  @SuppressWarnings("unchecked")
  private void initializeSearch() {
    // One recent-searches database, made on first get.
    recentSearchSuggestionDatabaseProvider = DoubleCheck.provider(
        RecentSearchSuggestionDatabaseFactory.create(suggestionsModule, contextProvider));
    // The repository chain over the DAO of that one database. The database provider is passed as a
    // value, so the line above must run first.
    recentSearchesProvider = SuggestionRepositoryFactory.create(suggestionsModule, SuggestionDaoFactory.create(
        RecentSearchDaoFactory.create(suggestionsModule, recentSearchSuggestionDatabaseProvider)));
    // One suggestion data source on the Gson Retrofit. retrofitProvider is passed as a value, so
    // initializeConfiguration must have set it.
    suggestionDataSourceProvider = DoubleCheck.provider(SuggestionDataSourceFactory.create(suggestionsModule, retrofitProvider));
  }

  public SuggestionRepository recentSearches() {
    return recentSearchesProvider.get();
  }

  public SuggestionDataSource suggestionDataSource() {
    return suggestionDataSourceProvider.get();
  }

  /** The navigation drawer's item clicks (menu ids), on which the suggestions presenter closes the suggestions. */
  final Provider<PublishSubject<Integer>> navDrawerClicksProvider = DoubleCheck.provider(PublishSubject::create);

  /** The suggestions presenter of a main screen, which opens the searches through urlNavigator. */
  public SearchPresenter suggestionsPresenter(UrlNavigator urlNavigator) {
    // A new SearchLauncher on every get. It opens searches through this screen's navigator, with
    // the endpoint and user data URLs current at that time.
    Provider<SearchLauncher> searchLauncherProvider = () -> new SearchLauncher(urlNavigator,
        loadEndpointUrlUseCaseProvider.get(), userDataUrlBuilderProvider.get());
    // The factory is built and asked once, so every call returns a new presenter. All presenters
    // share the drawer-click subject, so a click in any main screen's drawer reaches each of them.
    return SearchPresenterFactory.create(loadAutoCompletionChannelUseCaseProvider, suggestionDataSourceProvider,
        this::translateFirstUseCase, searchLauncherProvider, recentSearchesProvider, remoteConfigManagerProvider,
        navDrawerClicksProvider).get();
  }

  /**
   * The login state (AuthenticationInteractor, once: its last answer is the app's login
   * state), the counters kept from its answers, the stored credentials and the user data URLs. The
   * push provider is read when the interactor is first made.
   */
  @SuppressWarnings("unchecked")
  private void initializeAuthentication() {
    // One counters object for the process, shared by the interactor, the drawer, the bridge and
    // the main presenter.
    countersStorageProvider = DoubleCheck.provider(() -> new CountersStorage(sharedPreferencesProvider.get()));
    // A new credentials store on every get. It keeps its values through a Base64PrefsCipher over
    // the same preferences.
    credentialsStoreProvider = () -> new CredentialsStore(sharedPreferencesProvider.get(),
        new Base64PrefsCipher(sharedPreferencesProvider.get()));
    // The user data URL builder, over the base URL and the app's preferences.
    userDataUrlBuilderProvider = PreferencesFactory.create(baseUrlProvider, sharedPreferencesProvider);
    // One authentication API, created on the Gson Retrofit.
    authenticationApiProvider = DoubleCheck.provider(
        AuthenticationModule_ProvideAuthenticationService$app_mediaHuProdReleaseFactory.create(authenticationModule, retrofitProvider));
    // One interactor for the process. pushProviderProvider is still null here because
    // initializePush runs later, so it is wrapped in a lambda that reads the field on first use
    // instead of capturing null.
    authenticationInteractorProvider = DoubleCheck.provider(AuthenticationInteractor_Factory.create(
        () -> pushProviderProvider.get(), authenticationApiProvider, credentialsStoreProvider,
        AuthenticationModule_BindUserDataUrlProvider$app_mediaHuProdReleaseFactory.create(authenticationModule, userDataUrlBuilderProvider),
        countersStorageProvider, loadEndpointUrlUseCaseProvider));
  }

  // The authentication objects as the app builds them.

  public AuthenticationInteractor authenticationInteractor() {
    return authenticationInteractorProvider.get();
  }

  public AuthState authState() {
    // Derived from the one interactor on every call.
    return navigationModule.provideAuthState(authenticationInteractorProvider.get());
  }

  public IsUserLoggedInUseCase isUserLoggedInUseCase() {
    // A new use case on every call, over a new AuthState.
    return new IsUserLoggedInUseCase(authState());
  }

  public CountersStorage countersStorage() {
    return countersStorageProvider.get();
  }

  public CredentialsStore credentialsStore() {
    return credentialsStoreProvider.get();
  }

  public UserDataUrlBuilder userDataUrlBuilder() {
    return userDataUrlBuilderProvider.get();
  }

  // ---- Navigation data, NFC product scan --------------------------------------

  /**
   * Moshi with the Kotlin reflection factory, for the models without a generated adapter
   * (RemoteNavigation, RemoteCarNfcArticleMapping), and the Retrofit builder that reads with it.
   */
  private void initializeKotlinMoshi() {
    // Starts from the shared Moshi, keeping its adapters, and adds the reflection factory. It is
    // made once.
    kotlinMoshiProvider = DoubleCheck.provider(
        () -> moshiProvider.get().newBuilder().add(new KotlinJsonAdapterFactory()).build());
    // The same Retrofit builder recipe as moshiRetrofitBuilderProvider, but with the Kotlin Moshi.
    // kotlinMoshiProvider is passed as a value, so the line above must run first.
    kotlinMoshiRetrofitBuilderProvider = ResultProvider.create(moshiModule, okHttpClientProvider,
        ConfigProvider.create(moshiModule), ClientProviderFactory.create(moshiModule, kotlinMoshiProvider));
  }

  /**
   * The configuration refresh loads each locale's appNavigation URL and keeps the
   * categories in NavigationDatabase; CatalogFactory reads them back for a locale. Called from
   * initializeConfiguration, which hands the CatalogFactory to the refresh. Built through NavigationModule.
   */
  @SuppressWarnings("unchecked")
  private void initializeNavigation() {
    // Sets the Kotlin Moshi providers, which the navigation API below and the NFC API in
    // initializeProductScan read.
    initializeKotlinMoshi();
    // One navigation API at the base URL, read when it is first made.
    remoteNavigationApiProvider = DoubleCheck.provider(() -> navigationModule.provideNavigationApi(
        baseUrlProvider.get(), kotlinMoshiRetrofitBuilderProvider.get()));
    // A DAO from the navigation module on every get.
    Provider<NavigationCategoryDao> navigationCategoryDaoProvider =
        () -> navigationModule.provideNavigationDao(contextProvider.get());
    // The local source's category mapper, built from the session providers and the navigation
    // module's clock.
    Provider<app.navigation2.NavigationCategoryMapper> categoryMapperProvider = SessionCoordinatorProvider.create(
        SessionContainerProvider.create(SessionStateProvider.getInstance()), navigationModule::provideClock);
    // The entry mapper gets an image URL builder over the configured image base URL, the resources
    // and the deep link parser. A new one is made on every get.
    Provider<NavigationListMapper> navigationListMapperProvider = () -> navigationModule.provideListMapper(
        navigationModule.provideEntryMapper(new ClipListerUrlBuilder(loadImageBaseUrlUseCaseProvider.get()),
            resourcesProvider.get(), DeepLinkParserProvider.getInstance().get()));
    // A new navigation repository on every get, joining the remote source and the local source.
    catalogFactoryProvider = () -> navigationModule.provideNavigationRepository(
        navigationModule.provideRemoteSource(remoteNavigationApiProvider.get(), navigationListMapperProvider.get()),
        navigationModule.provideLocalSource(navigationCategoryDaoProvider.get(), categoryMapperProvider.get()));
  }

  /** The product API of NFC scans (URL and key from the car_nice_api_prod_* strings). */
  private void initializeProductScan() {
    // One NFC API at the production URL from the resources, using the Kotlin Moshi builder.
    nfcApiProvider = DoubleCheck.provider(() -> nfcApiModule.provideNfcApi(
        environmentConfig.getProdUrl(resourcesProvider.get()), kotlinMoshiRetrofitBuilderProvider.get()));
  }

  public CatalogFactory catalogFactory() {
    return catalogFactoryProvider.get();
  }

  public GetNavigationCategories getNavigationCategories() {
    // Categories for the locale resolved at this call.
    return navigationModule.provideNavigationUseCase(catalogFactoryProvider.get(), localeProvider.get());
  }

  /** The main screen (MainActivity) is the UrlNavigator and the ActionHandler. */
  public NavigateUseCase navigateUseCase(UrlNavigator urlNavigator, ActionHandler actionHandler) {
    // The main screen is passed twice, once as each interface, to a new use case on every call.
    return new NavigateUseCase(urlNavigator, actionHandler);
  }

  public NfcApi nfcApi() {
    return nfcApiProvider.get();
  }

  /** The main screen (MainActivity) is the UrlNavigator that opens the product's page. */
  public ProductScanHandler productScanHandler(UrlNavigator urlNavigator) {
    // The API key is read from the resources on every call, and the handler opens products through
    // the given navigator.
    return new ProductScanHandler(nfcApiProvider.get(), environmentConfig.getProdApiKey(resourcesProvider.get()), urlNavigator);
  }

  // ---- Push provider, push tags, advertising id, analytics -----------------------------

  /**
   * The push service (MessagingProvider's choice, once: Airship when the Firebase project
   * is Airship's, else Firebase Cloud Messaging; Airship took off from the manifest's provider
   * before the application was created), the advertising id (Play services' id with analytics
   * consent, a new UUID without, kept in the app's preferences) and its registration with the push
   * service, and the device settings sent to Firebase Analytics.
   */
  @SuppressWarnings("unchecked")
  private void initializePush() {
    // Not cached here: every get asks the module for FirebaseAnalytics with the app context.
    firebaseAnalyticsProvider = () -> firebaseModule.provideFirebaseAnalytics(contextProvider.get());
    airshipProvider = AirshipInstanceProvider.create(new AirshipProvider());
    // Made once, on first get after initialize. It takes the feature, notifications and tool
    // opt-in objects current then, and the returned provider is kept for the rest of the process.
    pushProviderProvider = DoubleCheck.provider(() -> new MessagingProvider().provide(airshipProvider.get(),
        firebaseModule.provideFirebaseMessaging(), firebaseAnalyticsProvider.get(), featureAvailabilityProvider.get(),
        isNotificationsEnabledUseCase(),
        isToolOptedInUseCaseProvider.get()));
    // A new repository on every get, over the app's preferences, the application and the tool
    // opt-in use case.
    advertisingIdRepositoryProvider = () -> new AdvertisingIdRepository(new AdIdPreferenceStore(sharedPreferencesProvider.get()),
        new AdvertisingIdProvider(application), isToolOptedInUseCaseProvider.get());
    // The ad id and token use cases are built through factories over the repository provider,
    // which must be set on the line above.
    adIdUseCaseProvider = MapperFactory.create(advertisingIdRepositoryProvider);
    tokenUseCaseProvider = ConverterFactory.create(advertisingIdRepositoryProvider);
    // Registration goes through the one push provider.
    pushRegistrarProvider = StoreFactory.create(pushProviderProvider);
    // A new analytics settings repository on every get, pairing Firebase Analytics with a local
    // source over the context.
    settingsRepositoryProvider = () -> analyticsModule.provideRepository(
        analyticsModule.provideRemoteSource(firebaseAnalyticsProvider.get()), analyticsModule.provideLocalSource(contextProvider.get()));
  }

  // The push, advertising id and analytics objects as the app builds them.

  public PushProvider pushProvider() {
    return pushProviderProvider.get();
  }

  public PushUserSettings pushUserSettings() {
    // Returns the same object as pushProvider(); this compiles only because every PushProvider is
    // also a PushUserSettings.
    return pushProviderProvider.get();
  }

  public LanguageTagUpdater languageTagUpdater() {
    // A new updater on every call, over the push provider and the available locales.
    return new LanguageTagUpdater(pushProviderProvider.get(), loadAvailableLocalesUseCaseProvider.get());
  }

  public CategoryTagUpdater categoryTagUpdater() {
    return new CategoryTagUpdater(pushProviderProvider.get());
  }

  public AdIdUseCase adIdUseCase() {
    return adIdUseCaseProvider.get();
  }

  public TokenUseCase tokenUseCase() {
    return tokenUseCaseProvider.get();
  }

  public PushRegistrar pushRegistrar() {
    return pushRegistrarProvider.get();
  }

  public FirebaseAnalytics firebaseAnalytics() {
    return firebaseAnalyticsProvider.get();
  }

  public GoogleAnalyticsUtil googleAnalyticsUtil() {
    // A new wrapper on every call, over the FirebaseAnalytics current then.
    return new GoogleAnalyticsUtil(firebaseAnalyticsProvider.get());
  }

  public SettingsRepository settingsRepository() {
    return settingsRepositoryProvider.get();
  }

  // ---- Settings screen, GDPR preferences, flags, tracking -------------------------------
  private final DataSourceModule dataSourceModule = new DataSourceModule();

  Provider<FeatureFlags> featureFlagsProvider;
  Provider<FlagSource> flagSourceProvider;
  Provider<DataRepository> webTrackingApiProvider;
  Provider<TrackingRemote> trackingRemoteProvider;
  Provider<TrackingConsentSource> trackingConsentSourceProvider;
  Provider<TrackingRemoteGateway> trackingRemoteGatewayProvider;

  /**
   * The settings screen's switches, stored in the app's preferences by the screen and read
   * back through FlagSource; the tracking calls to the shop server (its tracking API under the base
   * URL): the web tracking consent (TrackingRemote), and the switches and events that
   * MergedTrackingRemote hands to each tracking service (here the server's). SettingsFragment is
   * injected through dagger-android; its host activity is the UrlNavigator (MainActivity).
   */
  @SuppressWarnings("unchecked")
  private void initializeSettings() {
    // The settings switches, read through FeatureFlags over the app's preferences.
    featureFlagsProvider = app.feature.PreferencesFactory.create(dataSourceModule, sharedPreferencesProvider);
    flagSourceProvider = DaoFactory.create(dataSourceModule, featureFlagsProvider);
    // One tracking API on the Gson Retrofit.
    webTrackingApiProvider = DoubleCheck.provider(ApiServiceFactory.create(dataSourceModule, retrofitProvider));
    // Both tracking remotes take the base URL provider and build their absolute URLs from it.
    trackingRemoteProvider = ConfigurationUseCaseFactory.create(dataSourceModule, webTrackingApiProvider, baseUrlProvider);
    trackingConsentSourceProvider = RepositoryFactory.create(dataSourceModule, trackingRemoteProvider);
    Provider<ApiSource> serverTrackingProvider = ApiFactory.create(dataSourceModule,
        SettingsUseCaseFactory.create(dataSourceModule, webTrackingApiProvider, baseUrlProvider));
    // A new gateway on every get, holding only the server source; the set has exactly one member.
    trackingRemoteGatewayProvider = () -> new MergedTrackingRemote(Collections.singleton(serverTrackingProvider.get()));

    // The cast requires the settings fragment's host activity to implement UrlNavigator, or the
    // injection throws ClassCastException. Its consent navigator works in the fragment's own
    // container.
    injectorFactories.put(SettingsFragment.class, () -> (AndroidInjector.Factory<SettingsFragment>)
        page -> instance -> instance.setPresenter(new SettingsPresenter(
            CoreModule.provideClient(new FragmentViewProvider(), instance), featureAvailabilityProvider.get(),
            (UrlNavigator) instance.requireActivity(), batchTranslateUseCase(), setPushNotificationsEnabledUseCase(),
            setWebTrackingEnabledUseCase(), setPrudsysTrackingEnabledUseCase(), consentNavigator(instance))));
  }

  // The settings, flag and tracking objects as the app builds them.

  public FlagSource flagSource() {
    return flagSourceProvider.get();
  }

  public IsNotificationsEnabledUseCase isNotificationsEnabledUseCase() {
    // Each reader below is a new use case on every call, over the flags read from the preferences.
    return new IsNotificationsEnabledUseCase(flagSourceProvider.get());
  }

  public IsPreferenceEnabledUseCase isPreferenceEnabledUseCase() {
    return new IsPreferenceEnabledUseCase(flagSourceProvider.get());
  }

  public IsTrackingEnabledUseCase isTrackingEnabledUseCase() {
    return new IsTrackingEnabledUseCase(flagSourceProvider.get());
  }

  /** The switches are applied to the push service in use (its PushProvider). */
  public SetPushNotificationsEnabledUseCase setPushNotificationsEnabledUseCase() {
    // The push switch goes to the one push provider and, through the gateway, to the server.
    return new SetPushNotificationsEnabledUseCase(pushProviderProvider.get(),
        new SetNotificationsTrackingEnabledUseCase(trackingRemoteGatewayProvider.get()));
  }

  public SetWebTrackingEnabledUseCase setWebTrackingEnabledUseCase() {
    // The web tracking switch goes to the consent source and, through the gateway, to the server.
    return new SetWebTrackingEnabledUseCase(trackingConsentSourceProvider.get(),
        new SetWebTrackingUseCase(trackingRemoteGatewayProvider.get()));
  }

  public SetPrudsysTrackingEnabledUseCase setPrudsysTrackingEnabledUseCase() {
    // The third switch is kept in a new UserPreferencesRepository over the app's preferences and
    // reported through the gateway.
    return new SetPrudsysTrackingEnabledUseCase(new UserPreferencesRepository(sharedPreferencesProvider.get()),
        new SetPrudsysTrackingUseCase(trackingRemoteGatewayProvider.get()));
  }

  /** Re-applies the stored switches (after logout and on the WebView's set-username link). */
  public ApplyGdprPreferences applyGdprPreferences() {
    // Every setter and reader is built new for each call, so the stored switches are read at the
    // time of the call.
    return new ApplyGdprPreferences(setPushNotificationsEnabledUseCase(), isNotificationsEnabledUseCase(),
        setWebTrackingEnabledUseCase(), isPreferenceEnabledUseCase(), setPrudsysTrackingEnabledUseCase(),
        isTrackingEnabledUseCase(), featureAvailabilityProvider.get());
  }

  /** Share-product tracking (MainPresenter's trackShareProductUseCase). */
  public TrackingStatus trackShareProductUseCase() {
    // A new tracker on every call; it checks the preference before sending.
    return new TrackingStatus(trackingRemoteGatewayProvider.get(), isPreferenceEnabledUseCase());
  }

  /** The splash screen's service-app tracking. */
  public ServiceAppTrackingUseCase serviceAppTrackingUseCase() {
    // The cast requires the tracking remote to also be a ServiceAppTrackingRepository, or the call
    // throws ClassCastException.
    return new ServiceAppTrackingUseCase((ServiceAppTrackingRepository) trackingRemoteProvider.get(),
        isPreferenceEnabledUseCase());
  }

  // ---- Category browser ----------------------------------------------------------------
  private final CategoryModule categoryModule = new CategoryModule();

  Provider<CategoriesApi> categoriesApiProvider;
  Provider<CategoriesDatabase> categoriesDatabaseProvider;
  Provider<CategoryDao> categoryDaoProvider;
  Provider<CatalogRepository> catalogRepositoryProvider;

  /**
   * The category tree from the configuration's appCategories URL (Retrofit with Gson,
   * parents and levels assigned by CategoriesRepository), kept in CategoriesDatabase; the browser's
   * pages (CategoryNavigationFragment) are injected through dagger-android. A page works for the
   * activity that hosts it: the activity is its UrlNavigator (MainActivity), and its
   * CategoryRouter shows the next level in the page's own container.
   */
  @SuppressWarnings("unchecked")
  private void initializeCategories() {
    // The categories API, database, DAO and storage are all made once, so the app shares one
    // storage object over one DAO.
    categoriesApiProvider = DoubleCheck.provider(() -> categoryModule.provideCategoriesApi(retrofitProvider.get()));
    categoriesDatabaseProvider = DoubleCheck.provider(() -> categoryModule.provideDatabase(contextProvider.get()));
    categoryDaoProvider = DoubleCheck.provider(() -> categoryModule.provideCategoryDao(categoriesDatabaseProvider.get()));
    // The module receives the one CategoryStorageRoom and returns the CatalogRepository that every
    // content repository uses.
    catalogRepositoryProvider = DoubleCheck.provider(
        () -> categoryModule.provideCategoryStorage(new CategoryStorageRoom(categoryDaoProvider.get())));

    // Every attach sets a new presenter and the one remote config manager.
    injectorFactories.put(CategoryNavigationFragment.class, () -> (AndroidInjector.Factory<CategoryNavigationFragment>)
        page -> instance -> {
          instance.setCategoryPresenter(categoriesPresenter(instance));
          instance.setRemoteConfigManager(remoteConfigManagerProvider.get());
        });
  }

  private CategoriesPresenter categoriesPresenter(CategoryNavigationFragment page) {
    // The host activity must implement UrlNavigator, or the injection throws ClassCastException.
    UrlNavigator urlNavigator = (UrlNavigator) page.requireActivity();
    // The router uses the page's parent manager and container id, so the next level replaces this
    // page in place. The arguments come from the page's own arguments, and the locale and other
    // values are those current at attach.
    return new CategoriesPresenter(contentRepository(),
        categoryRouter(page.getParentFragmentManager(), page.getId(), urlNavigator), urlNavigator,
        googleAnalyticsUtil(),
        categoryTagUpdater(), translateFirstUseCase(), userDataUrlBuilderProvider.get(),
        new CategoryArgsMapper().extractArgs(page), loadEndpointUrlUseCaseProvider.get(), isToolOptedInUseCaseProvider.get());
  }

  // The category objects as the app builds them.

  public ContentRepository contentRepository() {
    // A new repository on every call, pairing the stored tree with the remote API.
    return new ContentRepository(catalogRepositoryProvider.get(), categoriesApiProvider.get());
  }

  /** The category browser's pages in containerId of fragmentManager; urlNavigator opens the leaves. */
  public CategoryRouter categoryRouter(FragmentManager fragmentManager, int containerId, UrlNavigator urlNavigator) {
    // A new router on every call; the user data URL builder is handed on for the leaf pages it
    // opens.
    return new CategoryRouter(fragmentManager, containerId, urlNavigator, userDataUrlBuilderProvider.get());
  }

  // ---- Navigation drawer and bottom-sheet menu -----------------------------------------

  /**
   * The bottom-sheet menu's injector (MenuPresenter over the sheet itself; the sheet's host,
   * MainActivity, opens the URLs and runs the actions of its entries). The drawer's objects are
   * made for each main screen by the accessors below.
   */
  @SuppressWarnings("unchecked")
  private void initializeDrawer() {
    // The host must implement both UrlNavigator and ActionHandler, or the casts throw. The
    // presenter and Glide fields are set directly on the sheet.
    injectorFactories.put(NavigationBottomSheetFragment.class, () -> (AndroidInjector.Factory<NavigationBottomSheetFragment>)
        sheet -> instance -> {
          FragmentActivity host = instance.requireActivity();
          // The categories and the logged-in check are bound to the locale and state at attach
          // time.
          instance.presenter = new MenuPresenter(isUserLoggedInUseCase(), instance, getNavigationCategories(),
              navigateUseCase((UrlNavigator) host, (ActionHandler) host), translateFirstUseCase());
          instance.glide = requestManagerProvider.get();
        });
  }

  /**
   * The navigation drawer's presenter of a main screen (MainActivity's navigationDrawerPresenter),
   * which runs the items' actions and opens their URLs; its item clicks also reach the suggestions
   * presenter, which closes the suggestions on them.
   */
  public HomePresenter navigationDrawerPresenter(ActionHandler actionHandler, UrlNavigator urlNavigator) {
    // A new presenter for each main screen, sharing the process-wide credentials, counters,
    // interactor and push provider.
    HomePresenter presenter = new HomePresenter(actionHandler, urlNavigator, credentialsStoreProvider.get(),
        googleAnalyticsUtil(),
        authenticationInteractorProvider.get(), countersStorageProvider.get(), getNavigationCategories(),
        new NavigationItemMapper(), pushProviderProvider.get(), clipboardManagerProvider.get());
    // Forwards every drawer click into the process-wide subject that the suggestions presenters
    // read.
    presenter.getClickEvents().subscribe(navDrawerClicksProvider.get()::onNext);
    return presenter;
  }

  /** The drawer of the main screen that drawerProvider is, its icons loaded through Glide. */
  public DrawerNavigationViewImpl drawerNavigationView(DrawerProvider drawerProvider) {
    // A new drawer view for each call, with its own mapper and the app's Glide request manager.
    return new DrawerNavigationViewImpl(drawerProvider, new GlideMenuLoader(requestManagerProvider.get()),
        new NavigationItemMapper());
  }

  // ---- Language dialog -----------------------------------------------------------------

  /**
   * The language dialog gets its view model through a ViewModelFactory (Dagger's map of view
   * model providers); the dialog and the view model convert locales with one LocaleConverter.
   */
  private void initializeLanguage() {
    injectorFactories.put(LanguageSelectionDialog.class, () -> (AndroidInjector.Factory<LanguageSelectionDialog>)
        dialog -> instance -> {
          // The view model factory is new for every dialog.
          instance.vmInjectionFactory = viewModelFactory();
          // Each injection makes a new LocaleConverter; viewModelFactory gives the view model a
          // separate one.
          instance.localeUtils = new LocaleConverter();
        });
  }

  /** The view models of the app's screens, each made new for the screen that asks for it. */
  public ViewModelFactory viewModelFactory() {
    // Keyed by view model class; ViewModelFactory looks the requested class up in this map.
    Map<Class<? extends ViewModel>, Provider<ViewModel>> creators = new LinkedHashMap<>();
    // Every get makes a new view model with a translate use case and tag updater bound to the
    // locale at that time.
    creators.put(LanguageSelectionViewModel.class, () -> new LanguageSelectionViewModel(batchTranslateUseCase(),
        loadAvailableLocalesUseCaseProvider.get(), loadUserSelectedLocaleUseCaseProvider.get(),
        saveUserSelectedLocaleUseCaseProvider.get(), new LocaleConverter(), languageTagUpdater()));
    // A new factory on every call, over a new map.
    return new ViewModelFactory(creators);
  }

  /**
   * The language dialog's launcher of a screen (MainActivity's), which shows the dialog in
   * fragmentManager; whether it was shown once is kept in the app's preferences.
   */
  public LanguageDialogLauncher languageDialogLauncher(FragmentManager fragmentManager) {
    // Keeps whether the dialog was shown in the app's preferences, through the PrefsHolder.
    return new LanguageDialogLauncher(loadAvailableLocalesUseCaseProvider.get(), fragmentManager,
        new LanguageDialogLauncher.PrefsHolder(sharedPreferencesProvider.get()));
  }

  // ---- Splash screen, maintenance and error screens --------------------------------------

  /**
   * The launcher's splash screen (SplashScreenActivity's SplashScreenSubcomponent), whose
   * presenter loads the configuration and opens the main screen through the activity's
   * DeepLinkRouter, and the maintenance screen's presenter; injected through dagger-android.
   */
  @SuppressWarnings("unchecked")
  private void initializeSplash() {
    // This entry is a cast subcomponent builder, not a plain injector factory. The instance it
    // receives is cast to SplashScreenActivity before it is injected.
    injectorFactories.put(SplashScreenActivity.class, () -> (SplashScreenSubcomponent.Builder)
        activity -> (SplashScreenSubcomponent) instance -> {
          SplashScreenActivity splash = (SplashScreenActivity) instance;
          // The splash screen gets a dispatching injector over the app's injector map, then its
          // presenter.
          SplashScreenActivityInjector.injectAndroidInjector(splash, dispatchingAndroidInjector());
          SplashScreenActivityInjector.injectPresenter(splash, splashPresenter(splash));
        });
    // A new presenter on every attach, over the page seen as its view and a translate use case for
    // the locale at that time.
    injectorFactories.put(MaintenanceFragment.class, () -> (AndroidInjector.Factory<MaintenanceFragment>)
        page -> instance -> instance.presenter = new MaintenancePresenter(
            new MaintenanceViewAdapter().asView(instance), batchTranslateUseCase()));
  }

  /** The splash screen's presenter over the activity, which is its view and its router's activity. */
  private SplashPresenter splashPresenter(SplashScreenActivity activity) {
    // One InstanceFactory feeds both the presenter's view and its router's activity, so both are
    // the same activity.
    Provider<SplashScreenActivity> activityProvider = InstanceFactory.create(activity);
    // Built and asked once. The analytics and service-app tracking are passed as method
    // references, so each get inside the presenter's factory builds new ones.
    return SplashPresenterFactory.create(activityProvider,
        () -> new CookieChecker(contextProvider.get(), CookiesUtil.INSTANCE),
        this::googleAnalyticsUtil, remoteConfigManagerProvider, ActivityFactory.create(activityProvider), featureAvailabilityProvider,
        this::serviceAppTrackingUseCase, adIdUseCaseProvider, tokenUseCaseProvider, pushRegistrarProvider,
        updateAppConfigUseCaseProvider, selectAppLocaleUseCaseProvider, invalidateAppConfigUseCaseProvider,
        loadAppConfigUseCaseProvider, authenticationInteractorProvider,
        optInNonToggleableCategoriesUseCaseProvider).get();
  }

  // ---- The main screen (MainActivity), its WebView page and its navigation --------------

  /**
   * MainActivity's injector through MainActivityInjector, and the WebView
   * page's (WebViewFragment). The main screen's objects are made for each MainActivity: its fragment
   * manager and content layout hold the home page (HomeNavigator), the error screen, the categories
   * and the language dialog; the activity is the UrlNavigator, ActionHandler, DrawerProvider, the
   * navigation bar's holder and MainPresenter's view. Its fragments are injected through its
   * fragmentInjector (the app's injectors). A WebView page works for the MainActivity that holds it.
   */
  @SuppressWarnings("unchecked")
  private void initializeMainScreen() {
    // Method references: each injection runs the matching inject method below on the instance.
    injectorFactories.put(MainActivity.class, () -> (AndroidInjector.Factory<MainActivity>)
        activity -> this::injectMainActivity);
    injectorFactories.put(WebViewFragment.class, () -> (AndroidInjector.Factory<WebViewFragment>)
        page -> this::injectWebViewFragment);
    // The rating dialog gets a translate use case for the locale at attach.
    injectorFactories.put(RateAppDialog.class, () -> (AndroidInjector.Factory<RateAppDialog>)
        dialog -> instance -> instance.translateUseCase = batchTranslateUseCase());
    injectorFactories.put(ErrorFragment.class, () -> (AndroidInjector.Factory<ErrorFragment>)
        page -> instance -> {
          instance.translateOneUseCase = translateFirstUseCase();
          instance.googleAnalyticsUtil = googleAnalyticsUtil();
        });
  }

  private void injectMainActivity(MainActivity activity) {
    // The per-activity objects start from the activity's own fragment manager and content layout
    // id. Everything below that shows fragments shares these two.
    FragmentManager fragmentManager = FragmentManagerProvider.provideFragmentManager(new FragmentManagerModule(), activity);
    int contentLayoutId = ContentLayoutIdFactory.provideContentLayoutId(new ContentLayoutProvider());
    // One home navigator, shared by the Navigator and the activity.
    HomeNavigator homeNavigator = HomeNavigatorFactory.newHomeNavigator(fragmentManager, contentLayoutId,
        baseUrlProvider.get(), userDataUrlBuilderProvider.get(), loadAvailableLocalesUseCaseProvider.get(),
        loadUserSelectedLocaleUseCaseProvider.get(), localizedUrlMatcher());
    // One PermissionUtil for this activity, shared by the location requester and
    // injectPermissionUtil.
    PermissionUtil permissionUtil = new PermissionUtil(activity);
    // One requester, shared by injectLocationPermissionObtainer and the LocationProvider, so both
    // use the same instance.
    LocationPermissionRequester locationPermissionRequester =
        new LocationPermissionRequester(activity, permissionUtil, batchTranslateUseCase());
    // One analytics wrapper for this activity, injected below.
    GoogleAnalyticsUtil googleAnalyticsUtil = googleAnalyticsUtil();
    // The last argument is a Kotlin () -> Unit, so from Java it must return Unit.INSTANCE. It
    // focuses the search bar, so the activity's layout must contain fsv_search_bar.
    Navigator navigator = new Navigator(new FragmentStackController(fragmentManager),
        new AppSectionDetector(loadLocalizedEndpointUrlUseCaseProvider.get()), homeNavigator,
        categoryRouter(fragmentManager, contentLayoutId, activity), activity, loadEndpointUrlUseCaseProvider.get(),
        () -> { activity.<FloatingSearchView>findViewById(ViewIds.fsv_search_bar).setSearchFocused(true); return Unit.INSTANCE; });
    // The activity is MainPresenter's view and also feeds provideMainService. The presenter shares
    // the Navigator with the bottom navigation presenter.
    MainPresenter presenter = new MainPresenter(activity, urlFilterUseCase(), trackShareProductUseCase(),
        translateFirstUseCase(), localizedUrlMatcher(), userDataUrlBuilderProvider.get(), navigator,
        countersStorageProvider.get(), app.deeplink.MainActivityModule.provideMainService(new ActivityProvider(), activity),
        new BottomNavPresenter(navigator, translateFirstUseCase(), countersStorageProvider.get()),
        featureAvailabilityProvider.get(), authenticationInteractorProvider.get(), applyGdprPreferences(),
        consentStatusChecker(), configStoreProvider.get(), remoteConfigurationRepositoryProvider.get(), localeProvider.get());

    // The activity's fragments are injected through a dispatching injector over the app's injector
    // map.
    MainActivityInjector.injectFragmentInjector(activity, dispatchingAndroidInjector());
    MainActivityInjector.injectLoadEndpointUrlUseCase(activity, loadEndpointUrlUseCaseProvider.get());
    MainActivityInjector.injectShouldShowAppRatingUseCase(activity, shouldPromptUseCase());
    MainActivityInjector.injectMarkAppConfigUpdatedUseCase(activity, markAppConfigUpdatedUseCase());
    MainActivityInjector.injectProductScanHandler(activity, productScanHandler(activity));
    MainActivityInjector.injectHomeNavigator(activity, homeNavigator);
    MainActivityInjector.injectErrorNavigator(activity, new ErrorFragmentLauncher(fragmentManager, contentLayoutId));
    // A separate SearchLauncher for this activity, apart from the ones the suggestions presenter
    // makes.
    MainActivityInjector.injectSuggestionsResultsNavigator(activity, new SearchLauncher(activity,
        loadEndpointUrlUseCaseProvider.get(), userDataUrlBuilderProvider.get()));
    MainActivityInjector.injectLocationPermissionObtainer(activity, locationPermissionRequester);
    MainActivityInjector.injectLanguageDialogNavigator(activity, languageDialogLauncher(fragmentManager));
    // The activity is both the ActionHandler and the UrlNavigator of its drawer presenter.
    MainActivityInjector.injectNavigationDrawerPresenter(activity, navigationDrawerPresenter(activity, activity));
    // Here the activity is drawer.DrawerProvider, the drawer's host, not the WebView client
    // app.di.DrawerProvider.
    MainActivityInjector.injectDrawerMenuWrapper(activity, drawerNavigationView(activity));
    MainActivityInjector.injectSuggestionsPresenter(activity, suggestionsPresenter(activity));
    MainActivityInjector.injectFeatureAvailability(activity, featureAvailabilityProvider.get());
    MainActivityInjector.injectGoogleAnalyticsUtil(activity, googleAnalyticsUtil);
    MainActivityInjector.injectPushProvider(activity, pushProviderProvider.get());
    // The same push provider object as the line above, seen as PushUserSettings.
    MainActivityInjector.injectPushConfigRepository(activity, pushUserSettings());
    MainActivityInjector.injectSmartLocationUtil(activity,
        new LocationProvider(activity, featureAvailabilityProvider.get(), locationPermissionRequester));
    MainActivityInjector.injectAuthInteractor(activity, authenticationInteractorProvider.get());
    // The deep link pattern comes from the resources of the current environment.
    MainActivityInjector.injectUrbanDeepLinkPattern(activity, environmentConfig.getDeeplinkPattern(resourcesProvider.get()));
    MainActivityInjector.injectFallbackUrl(activity, baseUrlProvider.get());
    MainActivityInjector.injectUserDataUrlBuilder(activity, userDataUrlBuilderProvider.get());
    MainActivityInjector.injectPresenter(activity, presenter);
    MainActivityInjector.injectFirebaseMessaging(activity, firebaseModule.provideFirebaseMessaging());
    MainActivityInjector.injectEnvironment(activity, environmentConfig.getEnvironment());
    MainActivityInjector.injectPermissionUtil(activity, permissionUtil);
    // Consent pages open in the content layout. injectWebViewFragment later reads this navigator
    // from the activity, so it must be set before the WebView page attaches.
    MainActivityInjector.injectConsentUtil(activity, consentNavigator(fragmentManager, contentLayoutId));
  }

  /**
   * The WebView page's module, made once with the component and used for every page.
   */
  private final app.di.MainActivityModule webViewModule = new app.di.MainActivityModule();

  /**
   * The WebView page of a MainActivity: its presenter, client, bridge and the activity's callbacks,
   * through MainActivityModule (app.di), as Dagger would bind them.
   */
  private void injectWebViewFragment(WebViewFragment page) {
    // The host must be a MainActivity, or the cast throws ClassCastException.
    MainActivity activity = (MainActivity) page.requireActivity();
    // One UriHelper, shared by the presenter, the share link builder and the page's uriParser.
    UriHelper uriHelper = new UriHelper();
    // A new presenter for each page, with use cases bound to the locale at attach.
    page.presenter = new WebViewPresenter(webViewModule.provideFragmentRouter(page), new FileDownloader(activity),
        PermissionRequesterFactory.newRequester(activity, new PermissionUtil(activity)), batchTranslateUseCase(),
        localizedUrlMatcher(), uriHelper, urlFilterUseCase(), new RouterFactory().createShareLinkBuilder(uriHelper),
        applyGdprPreferences(), optInConsentCategoryUseCaseProvider.get(), getConsentCategoriesJsonUseCaseProvider.get());
    // The WebView client gets the activity's callbacks through the module; no presenter is
    // attached to it here.
    page.client = new app.di.DrawerProvider(webViewModule.provideActivityCallbacks(activity));
    // The bridge gets the activity through five module methods, one for each callback interface it
    // uses.
    page.bridgeCallHandler = new WebBridgeHandler(pushProviderProvider.get(), webViewModule.provideFragmentView(page),
        countersStorageProvider.get(), webViewModule.provideActivityDialogs(activity),
        webViewModule.provideActivityMenu(activity), webViewModule.provideActivityPermissions(activity),
        webViewModule.provideActivityRouter(activity), webViewModule.provideActivityHost(activity));
    page.uriParser = uriHelper;
    page.webViewUtil = new WebViewConfigurator();
    // Debugging follows the flag of the CacheSettings the module provides.
    page.webViewUtil.setDebugging(webViewModule.provideCacheSettings().isDebugging());
    page.onContentChangeListener = webViewModule.provideActivityCallbacks(activity);
    // Reads the consent navigator that injectMainActivity stored on the activity, so the activity
    // must be injected first.
    page.consentNavigator = activity.consentUtil;
  }

  public LocalizedUrlMatcher localizedUrlMatcher() {
    // A new matcher on every call, over the base URL and the available locales.
    return SettingsFactory.provideSettings(baseUrlProvider.get(), loadAvailableLocalesUseCaseProvider.get(),
        new LocaleConverter());
  }

  public UrlFilterUseCase urlFilterUseCase() {
    // The filter rules come from Remote Config, through a repository over a new settings source.
    return new UrlFilterUseCase(remoteConfigModule.provideRemoteConfigRepository(settingsSourceProvider.get()));
  }

  @Override
  public void inject(Object instance) {
    // Only a MainApplication may be injected; anything else throws ClassCastException.
    MainApplication app = (MainApplication) instance;
    app.setDispatchingAndroidInjector(dispatchingAndroidInjector());
    app.setPresenter(crashReportingPresenter());
    app.setFirebaseApp(firebaseAppProvider.get());
    // The component is handed over last, after the injector, the presenter and the FirebaseApp.
    app.setComponent(this);
  }

  <T> DispatchingAndroidInjector<T> dispatchingAndroidInjector() {
    // A new dispatcher on every call, over the shared class-keyed map and an empty string-keyed
    // map. A class with no entry cannot be injected and makes dagger-android throw.
    return DispatchingAndroidInjector_Factory.newInstance(injectorFactories, Collections.emptyMap());
  }

  CrashReportingPresenter crashReportingPresenter() {
    // The application, through ApplicationModule, is the presenter's view, and the enable flag
    // comes from the crash report switch in the preferences.
    return new CrashReportingPresenter(applicationModule.provideApplication(application),
        new IsCrashReportingEnabledUseCase(sharedPreferencesProvider.get()));
  }

  private static final class Builder implements AppComponent.Builder {
    /**
     * Null until application is called.
     */
    private MainApplication application;

    @Override
    public AppComponent.Builder application(MainApplication application) {
      this.application = application;
      return this;
    }

    @Override
    public AppComponent build() {
      // Stops at build time without an application, rather than building a component whose
      // providers would wrap null.
      if (application == null) throw new IllegalStateException("MainApplication must be set");
      return new AppComponentFactory(application);
    }
  }
}
