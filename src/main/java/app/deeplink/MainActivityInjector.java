/*
 * Static field injectors for MainActivity: each method copies one dependency into one field of the
 * activity and does nothing else. Because this class sits in another package and does not extend
 * MainActivity, every target field must be public. The methods can run in any order, store nulls
 * as given, and overwrite whatever a field held before.
 */
package app.deeplink;

import com.google.firebase.messaging.FirebaseMessaging;
import com.ellelia.app.mainscreen.MainActivity;
import com.ellelia.app.model.authentication.AuthenticationInteractor;

import dagger.android.DispatchingAndroidInjector;

import app.analytics.GoogleAnalyticsUtil;
import app.configuration.LoadEndpointUrlUseCase;
import app.configuration.MarkAppConfigUpdatedUseCase;
import app.configuration.ShouldPromptUseCase;
import app.consent.ui2.ConsentNavigator;
import app.di.prefs.UserDataUrlBuilder;
import app.drawer.DrawerNavigationViewImpl;
import app.environment.Environment;
import app.error.ErrorFragmentLauncher;
import app.features.FeatureAvailability;
import app.home.HomeScreen;
import app.home2.HomeNavigator;
import app.language.LanguageDialogLauncher;
import app.main.MainPresenter;
import app.messaging.PushProvider;
import app.core.LocationProvider;
import app.permission.LocationPermissionRequester;
import app.permission.PermissionUtil;
import app.push.PushUserSettings;
import app.scan.ProductScanHandler;
import app.search.SearchLauncher;
import app.suggestions2.SearchPresenter;

public abstract class MainActivityInjector {

	/**
	 * Writes to the field urlUtil; several targets here are named differently from their
	 * parameters, so search the activity for the field name.
	 */
	public static void injectUserDataUrlBuilder(MainActivity activity, UserDataUrlBuilder userDataUrlBuilder) {
		activity.urlUtil = userDataUrlBuilder;
	}

	/**
	 * The MarkAppConfigUpdatedUseCase lands in the field addAppRatingShownDateUseCase.
	 */
	public static void injectMarkAppConfigUpdatedUseCase(MainActivity activity, MarkAppConfigUpdatedUseCase markAppConfigUpdatedUseCase) {
		activity.addAppRatingShownDateUseCase = markAppConfigUpdatedUseCase;
	}

	/**
	 * Stored in authenticationInteractor, the full name, not the shortened parameter name.
	 */
	public static void injectAuthInteractor(MainActivity activity, AuthenticationInteractor authInteractor) {
		activity.authenticationInteractor = authInteractor;
	}

	/**
	 * Takes a bare String, as does injectUrbanDeepLinkPattern, so the type system cannot catch a
	 * caller swapping the two values.
	 */
	public static void injectFallbackUrl(MainActivity activity, String fallbackUrl) {
		activity.fallbackUrl = fallbackUrl;
	}

	/**
	 * The ConsentNavigator is stored in consentUtil.
	 */
	public static void injectConsentUtil(MainActivity activity, ConsentNavigator consentUtil) {
		activity.consentUtil = consentUtil;
	}

	public static void injectDrawerMenuWrapper(MainActivity activity, DrawerNavigationViewImpl drawerMenuWrapper) {
		activity.drawerMenuWrapper = drawerMenuWrapper;
	}

	/**
	 * The Environment is stored in the field trackingHelper.
	 */
	public static void injectEnvironment(MainActivity activity, Environment environment) {
		activity.trackingHelper = environment;
	}

	/**
	 * The ErrorFragmentLauncher is kept in errorNavigator.
	 */
	public static void injectErrorNavigator(MainActivity activity, ErrorFragmentLauncher errorNavigator) {
		activity.errorNavigator = errorNavigator;
	}

	public static void injectFeatureAvailability(MainActivity activity, FeatureAvailability featureAvailability) {
		activity.featureAvailability = featureAvailability;
	}

	public static void injectFirebaseMessaging(MainActivity activity, FirebaseMessaging firebaseMessaging) {
		activity.firebaseMessaging = firebaseMessaging;
	}

	public static void injectFragmentInjector(MainActivity activity, DispatchingAndroidInjector fragmentInjector) {
		activity.fragmentInjector = fragmentInjector;
	}

	public static void injectGoogleAnalyticsUtil(MainActivity activity, GoogleAnalyticsUtil googleAnalyticsUtil) {
		activity.googleAnalyticsUtil = googleAnalyticsUtil;
	}

	public static void injectHomeNavigator(MainActivity activity, HomeNavigator homeNavigator) {
		activity.homeNavigator = homeNavigator;
	}

	/**
	 * The LanguageDialogLauncher is stored in languageDialogNavigator.
	 */
	public static void injectLanguageDialogNavigator(MainActivity activity, LanguageDialogLauncher languageDialogNavigator) {
		activity.languageDialogNavigator = languageDialogNavigator;
	}

	public static void injectLoadEndpointUrlUseCase(MainActivity activity, LoadEndpointUrlUseCase loadEndpointUrlUseCase) {
		activity.loadEndpointUrlUseCase = loadEndpointUrlUseCase;
	}

	/**
	 * The LocationPermissionRequester goes into locationPermissionObtainer, matching the parameter
	 * name rather than the type name.
	 */
	public static void injectLocationPermissionObtainer(MainActivity activity, LocationPermissionRequester locationPermissionObtainer) {
		activity.locationPermissionObtainer = locationPermissionObtainer;
	}

	/**
	 * A HomeScreen, not a presenter type, is stored in navigationDrawerPresenter.
	 */
	public static void injectNavigationDrawerPresenter(MainActivity activity, HomeScreen navigationDrawerPresenter) {
		activity.navigationDrawerPresenter = navigationDrawerPresenter;
	}

	public static void injectPermissionUtil(MainActivity activity, PermissionUtil permissionUtil) {
		activity.permissionUtil = permissionUtil;
	}

	/**
	 * Only a reference is stored; the presenter is not attached or started here.
	 */
	public static void injectPresenter(MainActivity activity, MainPresenter presenter) {
		activity.presenter = presenter;
	}

	public static void injectProductScanHandler(MainActivity activity, ProductScanHandler productScanHandler) {
		activity.productScanHandler = productScanHandler;
	}

	/**
	 * The PushUserSettings instance is stored in the field pushConfigRepository.
	 */
	public static void injectPushConfigRepository(MainActivity activity, PushUserSettings pushConfigRepository) {
		activity.pushConfigRepository = pushConfigRepository;
	}

	public static void injectPushProvider(MainActivity activity, PushProvider pushProvider) {
		activity.pushProvider = pushProvider;
	}

	/**
	 * The ShouldPromptUseCase goes into shouldShowAppRatingUseCase.
	 */
	public static void injectShouldShowAppRatingUseCase(MainActivity activity, ShouldPromptUseCase shouldShowAppRatingUseCase) {
		activity.shouldShowAppRatingUseCase = shouldShowAppRatingUseCase;
	}

	/**
	 * Stores the LocationProvider in smartLocationUtil.
	 */
	public static void injectSmartLocationUtil(MainActivity activity, LocationProvider smartLocationUtil) {
		activity.smartLocationUtil = smartLocationUtil;
	}

	/**
	 * The SearchPresenter is kept in suggestionsPresenter.
	 */
	public static void injectSuggestionsPresenter(MainActivity activity, SearchPresenter suggestionsPresenter) {
		activity.suggestionsPresenter = suggestionsPresenter;
	}

	/**
	 * The SearchLauncher is kept in suggestionsResultsNavigator.
	 */
	public static void injectSuggestionsResultsNavigator(MainActivity activity, SearchLauncher suggestionsResultsNavigator) {
		activity.suggestionsResultsNavigator = suggestionsResultsNavigator;
	}

	/**
	 * The other bare-String injection beside injectFallbackUrl; only the caller decides which
	 * string goes where.
	 */
	public static void injectUrbanDeepLinkPattern(MainActivity activity, String urbanDeepLinkPattern) {
		activity.urbanDeepLinkPattern = urbanDeepLinkPattern;
	}

}
