/*
 * Presenter for the main screen that turns screen events into navigation, sharing, logout, consent
 * and URL-routing decisions. start() picks between two bottom-bar setups based on the
 * BOTTOM_APP_BAR flag, and onBackPressed() follows the same split. Reactive work goes to the
 * inherited disposables: most chains subscribe on io and deliver results on the main thread, where
 * they call the view or the bottom bar. Consent checks appear twice: once at start from local
 * status, and again in loadConsentInformation, which compares remote consent data against the
 * stored copy.
 */
package app.main

import app.mvp.BasePresenter
import app.configuration.data.ConfigStore
import app.configuration.data.ConfigurationRepository
import app.consent.ConsentStatusChecker
import app.di.prefs.LocalizedUrlMatcher
import app.di.prefs.UserDataUrlBuilder
import app.features.FeatureAvailability
import app.features.FeatureFlag
import app.gdpr.ApplyGdprPreferences
import app.nav.ActivityScreen
import app.nav.BottomNavView
import app.nav.AppSection
import app.nav.BottomNavPresenter
import app.nav.Navigator
import app.rx.observeOnMainCompletable
import app.rx.observeOnMainObservable
import app.rx.observeOnMainSingle
import app.rx.subscribeOnIoCompletable
import app.rx.subscribeOnIoObservable
import app.rx.subscribeOnIoSingle
import app.tracking.Tracker
import app.translation4.TranslateFirstUseCase
import app.urlfilter.UrlFilterUseCase
import com.ellelia.app.model.authentication.AuthenticationInteractor
import com.ellelia.app.model.user.CountersStorage
import com.ellelia.common.domain.configuration.model.ConsentTool
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber
import tracking.TrackingStatus
import java.util.Locale

@Suppress("deprecation")
class MainPresenter(
    private val view: Tracker,
        private val isBlacklistedUrlUseCase: UrlFilterUseCase,
    private val trackShareProductUseCase: TrackingStatus,
    private val translateOneUseCase: TranslateFirstUseCase,
    private val urlChecker: LocalizedUrlMatcher,
    private val urlUtil: UserDataUrlBuilder,
    private val navigator: Navigator,
    private val countersStorage: CountersStorage,
    private val appNavigationWrapperProvider: ActivityScreen,
    private val bottomNavPresenter: BottomNavPresenter,
    private val featureAvailability: FeatureAvailability,
    private val authenticationInteractor: AuthenticationInteractor,
    private val updateGdprSettingsUseCase: ApplyGdprPreferences,
    private val shouldShowConsentOnStartUseCase: ConsentStatusChecker,
    private val localSource: ConfigStore,
    private val remoteSource: ConfigurationRepository,
    private val locale: Locale
) : BasePresenter<Any?>() {

  /**
   * Resolved on first access and then reused, so the provider is asked for the wrapper only once
   * per presenter.
   */
  val appNavigator: BottomNavView by lazy { appNavigationWrapperProvider.getAppNavigationWrapper() }

  /**
   * Passed to the view by shareCurrent; stays empty until set.
   */
  var pendingUrl = ""

  fun openInBrowser(url: String) {
    view.openInBrowser(url)
  }

  /**
   * Runs at start and again on every counter update, so the badge shows the stored value at that
   * moment.
   */
  private fun refreshBasketCount() {
    appNavigator.setBasketCount(countersStorage.basketCount)
  }

  /**
   * Each section emitted by the navigator is highlighted in the bottom bar; an error is logged and
   * ends the subscription.
   */
  private fun observeAppSections() {
    disposables.add(
        navigator.appSectionUpdates
            .subscribeOnIoObservable()
            .observeOnMainObservable()
            .subscribeBy(onError = { Timber.e(it) }, onNext = { appNavigator.highlightSection(it) })
    )
  }

  private fun observeUpdates() {
    disposables.add(
        countersStorage.updates
            .subscribeOnIoObservable()
            .observeOnMainObservable()
            .subscribeBy(onError = { Timber.w(it) }, onNext = { refreshBasketCount() })
    )
  }

  private fun onLogoutError(throwable: Throwable) {
    Timber.w(throwable, "Logout completed with errors.")
  }

  /**
   * Tracking and sharing run as two independent chains, so a tracking failure does not block the
   * share dialog.
   */
  fun shareCurrent() {

    disposables.add(
        trackShareProductUseCase.execute()
            .subscribeOnIoCompletable()
            .observeOnMainCompletable()
            .subscribeBy(
                onError = { Timber.e(it) },
                onComplete = { Timber.d("Tracking product share successful") })
    )

    // pendingUrl is read when the translation arrives, not when shareCurrent is called; if the
    // lookup fails, the share still goes ahead with an empty title.
    disposables.add(
        translateOneUseCase.translateFirst("APP.PDP.SHARE.DIALOG_TITLE")
            .subscribeOnIoSingle()
            .observeOnMainSingle()
            .subscribeBy(onError = {
              Timber.e(it, "No translation found for key: APP.PDP.SHARE.DIALOG_TITLE")
              view.shareProduct("", pendingUrl)
            }, onSuccess = { translation -> view.shareProduct(translation.value, pendingUrl) })
    )
  }

  fun start() {

    // With the flag on, this presenter drives the bottom bar itself; otherwise bottomNavPresenter
    // is attached and handles it.
    if (featureAvailability.isFeatureEnabled(FeatureFlag.BOTTOM_APP_BAR)) {
      observeAppSections()
      observeUpdates()
      refreshBasketCount()
    } else {
      bottomNavPresenter.attach(appNavigator)
    }
    navigator.initialize()
    // Any result other than true counts as missing consent.
    val shouldShowConsentOnStart = shouldShowConsentOnStartUseCase.isConsentGiven() != true
    if(shouldShowConsentOnStart && featureAvailability.isFeatureEnabled(FeatureFlag.CONSENT)){
      view.showConsentDialog()
    }
  }

  fun onBackPressed() {
    navigator.onBackPressed()
    // bottomNavPresenter is attached only when the flag is off, so it receives back presses only
    // in that case.
    if (!featureAvailability.isFeatureEnabled(FeatureFlag.BOTTOM_APP_BAR)) {
      bottomNavPresenter.onBackPressed()
    }
  }

  fun logout() {

    // GDPR settings are updated only after the background logout succeeds; onLogoutSuccess runs
    // only once both steps complete, and a failure in either step goes to onLogoutError.
    disposables.add(
        authenticationInteractor
            .doBackgroundLogout()
            .flatMapCompletable {
              Timber.d("Logged out with: %s", it)
              updateGdprSettingsUseCase.execute()
            }
            .subscribeOnIoCompletable()
            .observeOnMainCompletable()
            .subscribeBy(onError = ::onLogoutError,
              onComplete = view::onLogoutSuccess)
    )
  }

  // The bottom app bar's search.
  fun search() = navigator.openSection(AppSection.SEARCH)

  fun openBasket() {
    navigator.openSection(AppSection.BASKET)
  }

  fun openCategories() {
    navigator.openSection(AppSection.CATEGORIES)
  }

  fun openHome() {
    navigator.openSection(AppSection.HOME)
  }

  fun loadConsentInformation(){
    // Entries are matched by language code alone; if no stored entry matches, no remote request is
    // made.
    val localInformation = localSource.getConsentInformation().firstOrNull { it.language.language == locale.language }
    if(localInformation != null) {
      val localCategories = localInformation.categories
      // Flattens the tools of every local category into one list for membership checks.
      val localTools = mutableListOf<ConsentTool>().apply {
        localCategories.forEach {
          addAll(it.tools)
        }
      }
      // No scheduler operators are applied to this chain, so the callbacks run on whatever thread
      // the remote source emits on.
      remoteSource.loadConsentInformation()
        .subscribeBy(onError = { Timber.w(it) }, onSuccess = { consentInformations ->
          val remoteCategories = consentInformations.firstOrNull { it.language.language == locale.language }?.categories

          val tools = remoteCategories?.let { categoryList ->
            val tools = mutableListOf<ConsentTool>()
            categoryList.forEach {
              tools.addAll(it.tools)
            }
            tools
          }

          // A remote category or tool that is not stored locally means the consent setup changed
          val categoriesChanged = remoteCategories?.any {
            // Membership uses the category's equality, so a changed field inside a category also
            // counts as a change.
            it !in localCategories
          } == true

          val toolsChanged = if(tools != null && tools.isNotEmpty()){
            tools.any {
              (it !in localTools) }
          }else {
            false
          }

          val shouldShowConsentOnStart = shouldShowConsentOnStartUseCase.isConsentGiven() != true

          localSource.setConsentInformation(consentInformations)
          if(featureAvailability.isFeatureEnabled(FeatureFlag.CONSENT) && (shouldShowConsentOnStart || categoriesChanged || toolsChanged)){
            view.showConsentDialog()
          }
        }).addTo(disposables)
    }
  }

  fun showConsentSettings(){
    view.openConsentSettings()
  }

  fun onUrlClicked(url: String) {

    // Trimming keeps surrounding whitespace from affecting the home match, the filter check or the
    // loaded address.
    val cleanUrlString = url.trim()
    Timber.d("Navigate to URL: $cleanUrlString")

    val blackListed =
        isBlacklistedUrlUseCase.isUrlFiltered(UrlFilterUseCase.Params(cleanUrlString))
    // The branches are checked in order, so a home URL opens the home section even if it is also
    // filtered; other filtered URLs go to the browser, and everything else loads in the web view
    // with the default query parameters added.
    when {
      urlChecker.isHomeUrl(cleanUrlString) -> openHome()
      blackListed -> openInBrowser(cleanUrlString)
      else -> view.loadInWebView(urlUtil.addDefaultQueryParams(cleanUrlString))
    }
  }
}
