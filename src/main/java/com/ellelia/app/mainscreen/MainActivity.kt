/*
 * Hosts the app's main screen and routes every navigation request, deep link, NFC tag and push
 * payload to a home screen, a settings fragment, a WebView fragment or an external app. onCreate
 * injects the dependencies, inflates one of two layouts picked by the BOTTOM_APP_BAR flag and
 * wires the matching navigation before handleIntent processes the launch intent; onNewIntent sends
 * later intents through the same path. Most navigation funnels into performAction, which either
 * calls MainPresenter or swaps fragments in content_layout via showFragment. A layout listener
 * resizes the coordinator view as the visible window shrinks and grows. Background login, location
 * and update checks run as Rx chains bound to lifecycle events.
 */
package com.ellelia.app.mainscreen

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Rect
import android.location.Location
import android.net.Uri
import android.net.wifi.WifiManager
import android.nfc.NfcAdapter
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast
import android.widget.ViewSwitcher
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.arlib.floatingsearchview.FloatingSearchView
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.messaging.FirebaseMessaging
import com.ellelia.app.model.authentication.AuthenticationInteractor
import com.ellelia.app.model.authentication.AuthenticationStatusResponse
import com.ellelia.app.splashscreen.SplashScreenActivity
import com.ellelia.app.ui.CounterFab
import com.ellelia.common.domain.configuration.model.LocalizedEndpointName
import com.trello.rxlifecycle4.RxLifecycle
import com.trello.rxlifecycle4.android.ActivityEvent
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector
import activity.ActivityDialogs
import activity.ActivityLifecycle
import activity.ActivityMenu
import activity.ActivityNavigator
import activity.ActivityPermissions
import activity.ActivityPresenter
import app.retry.RetryListener
import app.action.ActionHandler
import app.navigation.NavigationAction
import app.navigation.UrlNavigator
import app.nav.ActivityScreen
import app.nav.BottomNavViewImpl
import app.nav.BottomNavigator
import app.nav.BottomNavView
import drawer.DrawerProvider
import app.drawer.DrawerNavigationViewImpl
import app.drawer.NavigationBottomSheetFragment
import app.environment.Environment
import app.consent.ui2.ConsentNavigator
import app.consent.ui2.ConsentToolsBottomSheet
import app.configuration.LoadEndpointUrlUseCase
import app.configuration.MarkAppConfigUpdatedUseCase
import app.configuration.ShouldPromptUseCase
import app.di.WebViewFragment
import app.di.prefs.UserDataUrlBuilder
import app.error.ErrorFragment
import app.error.ErrorFragmentLauncher
import app.home.HomeScreen
import app.home2.HomeNavigator
import app.language.LanguageDialogLauncher
import app.main.MainPresenter
import app.messaging.PushProvider
import app.push.PushUserSettings
import app.core.LocationProvider
import app.permission.LocationPermissionRequester
import app.permission.PermissionUtil
import app.rating.RateAppDialog
import app.search.SearchLauncher
import app.search2.SearchPresenter
import app.settings.ui.SettingsFragment
import app.tracking.Tracker
import app.analytics.GoogleAnalyticsUtil
import app.resources.Strings
import app.resources.ViewIds
import app.resources.Layouts
import app.resources.Menus
import app.resources.Colors
import app.resources.Drawables
import logging.Logger
import app.features.FeatureAvailability
import app.features.FeatureFlag
import app.scan.ProductScanHandler
import app.suggestions2.SearchPresenter as SuggestionsSearchPresenter
import app.update.InAppUpdateManager
import java.util.Arrays
import app.rx.observeOnMainMaybe
import app.rx.observeOnMainSingle
import app.rx.subscribeOnIoMaybe
import app.rx.subscribeOnIoSingle
import java.util.LinkedHashMap
import java.util.NoSuchElementException
import javax.inject.Inject
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class MainActivity : RxAppCompatActivity(), HasAndroidInjector, ActivityDialogs, ActivityMenu, ActivityPermissions, ActivityLifecycle, RetryListener, ActivityNavigator, ActionHandler, UrlNavigator, ActivityPresenter, DrawerProvider, Tracker, WebViewFragment.FragmentCallbacks, ActivityScreen, NavigationBarView.OnItemSelectedListener {
    @Inject
	lateinit var fragmentInjector: DispatchingAndroidInjector<Any>

	@Inject
	lateinit var loadEndpointUrlUseCase: LoadEndpointUrlUseCase
	
	@Inject
	lateinit var shouldShowAppRatingUseCase: ShouldPromptUseCase
	
	@Inject
	lateinit var addAppRatingShownDateUseCase: MarkAppConfigUpdatedUseCase

	@Inject
	lateinit var productScanHandler: ProductScanHandler
	
	@Inject
    lateinit var homeNavigator: HomeNavigator
	
	@Inject
    lateinit var errorNavigator: ErrorFragmentLauncher
	
	@Inject
    lateinit var suggestionsResultsNavigator: SearchLauncher
	
	@Inject
    lateinit var locationPermissionObtainer: LocationPermissionRequester
	
	@Inject
    lateinit var languageDialogNavigator: LanguageDialogLauncher
	
	@Inject
    lateinit var navigationDrawerPresenter: HomeScreen
	
	@Inject
    lateinit var drawerMenuWrapper: DrawerNavigationViewImpl
	
	@Inject
    lateinit var suggestionsPresenter: SuggestionsSearchPresenter
	
	@Inject
    lateinit var featureAvailability: FeatureAvailability
	
	@Inject
    lateinit var googleAnalyticsUtil: GoogleAnalyticsUtil
	
	@Inject
    lateinit var pushProvider: PushProvider
	
	@Inject
    lateinit var pushConfigRepository: PushUserSettings
	
	@Inject
    lateinit var smartLocationUtil: LocationProvider
	
	@Inject
    lateinit var authenticationInteractor: AuthenticationInteractor

	/**
	 * Substring that an EXTRA_OPEN_URL value must contain for handleIntent to dispatch it by URI
	 * authority rather than open it directly.
	 */
	@Inject
	lateinit var urbanDeepLinkPattern: String

    @Inject
    lateinit var fallbackUrl: String

	@Inject
	lateinit var urlUtil: UserDataUrlBuilder
	
	@Inject
    lateinit var presenter: MainPresenter
	
	@Inject
    lateinit var firebaseMessaging: FirebaseMessaging
	
	@Inject
    lateinit var trackingHelper: Environment
	
	@Inject
    lateinit var permissionUtil: PermissionUtil
	
	@Inject
    lateinit var consentUtil: ConsentNavigator
	
	/**
	 * Largest available content height seen so far; it only grows, and onContentLayoutChanged
	 * treats it as the full-screen reference height.
	 */
	private var maxContentHeight: Int = 0
	
	/**
	 * Available height from the previous layout callback, so unchanged heights are skipped.
	 */
	private var lastContentHeight: Int = 0
	
	private var searchView: FloatingSearchView? = null
	
	/**
	 * Resized by setContentHeight; assigned in onCreate before the layout listener is registered.
	 */
	private var coordinatorView: View? = null
	
	/**
	 * Only assigned in setupDrawer, so it stays null when the bottom app bar layout is used.
	 */
	private var drawerLayout: DrawerLayout? = null
	
	private var intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest>
	
	private var layoutChangeListener: View.OnLayoutChangeListener
	
	private var wifiListener: BroadcastReceiver
	
	private var permissionLauncher: ActivityResultLauncher<String>
	
	/**
	 * Launchers are registered during construction because registerForActivityResult must run
	 * before the activity reaches STARTED.
	 */
	init {
	    intentSenderLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result -> handleIntentSenderResult(result) }
	    layoutChangeListener = View.OnLayoutChangeListener { view, _, _, _, _, _, _, _, _ -> onContentLayoutChanged(view) }
	    wifiListener = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Wi-Fi scan results are only readable with fine location granted, so the receiver
            // does nothing without it.
            if (!permissionUtil.isFineLocationGranted()) return
            val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager ?: return
            val scanResults = wifiManager.scanResults
            // Matches any visible network whose SSID contains the fixed marker text, ignoring
            // case.
            val isAtMediaMarket = scanResults.any { it.SSID.contains("media-kunden", ignoreCase = true) }
            if (isAtMediaMarket) {
                showHomeOnKnownWifi()
            } else {
                showHomeOnNoWifi()
            }
        }
    }
	    permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
        onPermissionResult(result)
    }
	}
	
	/**
	 * Cache of looked-up views for findViewCached; entries live for the whole activity.
	 */
	private var viewCache: MutableMap<Int, View?> = LinkedHashMap<Int, View?>()
	
	@Suppress("UNCHECKED_CAST")
	private fun <T : View> findViewCached(id: Int): T? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T?
    }
	
	/**
	 * Dispatch order matters: an NFC tag wins over all extras, a message id stops processing
	 * without navigating, and only then is EXTRA_OPEN_URL inspected. Any intent with none of these
	 * ends on the home screen.
	 */
	private fun handleIntent(intent: Intent) {
        Logger.logger.d("handleIntent")
        var url: String? = null
        logIntentExtras(intent)
        if (NfcAdapter.ACTION_NDEF_DISCOVERED == intent.action) {
            // Home is shown first so the scanned product is handled on top of it.
            performAction(NavigationAction.OPEN_HOME, false)
            handleNfcIntent(intent)
            return
        }
        val messageId = intent.getStringExtra("EXTRA_MESSAGE_ID")
        if (messageId != null) {
            Logger.logger.w("No support for messaging anymore (since Fall 2021), but received message with id: %s", messageId)
            return
        }
        val extraOpenUrl = intent.getStringExtra("EXTRA_OPEN_URL")
        if (extraOpenUrl != null) {
            Logger.logger.d("URBAN extraOpenUrl: %s, required prefix: %s, ", extraOpenUrl, urbanDeepLinkPattern)
            // Matching links are dispatched by their URI authority, e.g. an authority of
            // displayBasket opens the localized basket endpoint; unknown authorities fall back to
            // home.
            if (extraOpenUrl.contains(urbanDeepLinkPattern)) {
                val uri = Uri.parse(extraOpenUrl)
                when (uri.authority) {
                    "openURLfromPayload" -> {
                        url = pushProvider.getPickupTicketUrl()
                        Logger.logger.d("URBAN pickupTicketUrl: %s", url)
                        if (!TextUtils.isEmpty(url)) {
                            openUrl(url)
                            // The stored pickup-ticket URL is cleared after opening so a later
                            // link does not reopen the same ticket.
                            pushProvider.setPickupTicketUrl(null)
                        } else {
                            performAction(NavigationAction.OPEN_HOME, false)
                        }
                    }
                    "openURL" -> {
                        val paramMainUrl = uri.getQueryParameter("url")
                        // An empty url parameter goes home; a missing one is null and openUrl
                        // ignores it, so nothing is opened.
                        if ("" != paramMainUrl) {
                            openUrl(paramMainUrl)
                        } else {
                            performAction(NavigationAction.OPEN_HOME, false)
                        }
                    }
                    "displaySearchResult" -> {
                        val query = uri.getQueryParameter("query")
                        // A blank or missing query falls back to home instead of running an empty
                        // search.
                        if (query != null && query.isNotEmpty()) {
                            suggestionsResultsNavigator!!.search(query)
                        } else {
                            performAction(NavigationAction.OPEN_HOME, false)
                        }
                    }
                    "displayAppHome" -> {
                        performAction(NavigationAction.OPEN_HOME, false)
                    }
                    "displayBasket" -> {
                        openUrl(loadEndpointUrlUseCase!!.execute(LoadEndpointUrlUseCase.Params(LocalizedEndpointName.BASKET)))
                    }
                    "displayWishlist" -> {
                        openUrl(loadEndpointUrlUseCase!!.execute(LoadEndpointUrlUseCase.Params(LocalizedEndpointName.WISHLIST)))
                    }
                    else -> {
                        performAction(NavigationAction.OPEN_HOME, false)
                    }
                }
            } else {
                // URLs that point only at a site root show the native home screen instead of a web
                // page.
                if (isRootUrl(extraOpenUrl)) {
                    performAction(NavigationAction.OPEN_HOME, false)
                } else {
                    Logger.logger.i("handleIntent: openUrl() ")
                    openUrl(intent.getStringExtra("EXTRA_OPEN_URL"))
                }
            }
        } else {
            performAction(NavigationAction.OPEN_HOME, false)
        }
    }
	
	private fun handleNfcIntent(intent: Intent) {
        val data = intent.data
        if (data != null) {
            val uri = data.toString()
            // Takes everything after the last slash as the product code, e.g. a data URI ending in
            // /abc/123 yields 123; with no slash, lastIndexOf gives -1 and the whole string is
            // used.
            val ean = uri.substring(uri.lastIndexOf("/") + 1)
            productScanHandler.handle(ean)
        }
    }
	
	private fun registerLayoutListener() {
        window.decorView.findViewById<View>(android.R.id.content)?.addOnLayoutChangeListener(layoutChangeListener)
    }
	
	private fun isBottomAppBarEnabled(): Boolean {
        return featureAvailability.isFeatureEnabled(FeatureFlag.BOTTOM_APP_BAR)
    }
	
	/**
	 * True when the visible height is below the expected full height, which onContentLayoutChanged
	 * reads as something (such as the soft keyboard) covering the bottom.
	 */
	private fun isContentHeightReduced(availableContentHeight: Int, visibleContentHeight: Int): Boolean {
        return availableContentHeight < visibleContentHeight
    }
	
	private fun isRootUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        val urlPath = uri.path
        // Root means no path, an empty path or a path of exactly "/".
        return urlPath == null || urlPath.isEmpty() || urlPath.equals("/", ignoreCase = true)
    }
	
	/**
	 * Recomputes the coordinator height on each layout pass. Worked example at density 1 without
	 * the bottom app bar: a 2000 px frame gives 2000 - 68 = 1932, which becomes the maximum; with
	 * a 56 px bar, 1932 is not below 1876, so the height is set to 1876 with bars shown. If the
	 * frame drops to 1200, 1132 < 1876, so the height becomes 1132 and bars are hidden.
	 */
	private fun onContentLayoutChanged(view: View) {
        val availableContentHeight = calculateContentHeight(view)
        // Setting the height triggers another layout pass with the same window frame; this early
        // return stops that from repeating the work.
        if (availableContentHeight == lastContentHeight) {
            return
        }
        if (availableContentHeight > maxContentHeight) {
            maxContentHeight = availableContentHeight
        }
        val bottomBarHeight = getBottomBarHeight()
        if (isContentHeightReduced(availableContentHeight, maxContentHeight - bottomBarHeight)) {
            setContentHeight(availableContentHeight, false)
        } else {
            val correctedHeight = availableContentHeight - bottomBarHeight
            setContentHeight(correctedHeight, true)
        }
        lastContentHeight = availableContentHeight
    }
	
	private fun openStoreNearLocation(location: Location?) {
        // Without a location both coordinates become 0.0 and the store URL is still opened.
        val longitude = location?.longitude ?: 0.0
        val latitude = location?.latitude ?: 0.0
        val paramUrl = urlUtil.buildLocalizationUrl(loadEndpointUrlUseCase!!.execute(LoadEndpointUrlUseCase.Params(LocalizedEndpointName.MY_STORE)), longitude.toString(), latitude.toString())
        Logger.logger.d("localization URL: %s", paramUrl)
        presenter!!.openInBrowser(paramUrl)
    }
	
	private fun showUpdateFailedSnackbar() {
        val view = findContentView() ?: return
        Snackbar.make(view, Strings.app_update_failed_message, Snackbar.LENGTH_LONG).show()
    }
	
	private fun handleIntentSenderResult(result: ActivityResult) {
        // result code 1 reports a failed app update
        if (result.resultCode == com.google.android.play.core.install.model.ActivityResult.RESULT_IN_APP_UPDATE_FAILED) {
            showUpdateFailedSnackbar()
        }
    }
	
	private fun logLoginError(t: Throwable) {
        Logger.logger.e(t, "Login error: %s", t.message)
    }
	
	private fun logLoginSuccess(status: AuthenticationStatusResponse) {
        Logger.logger.d("onLoginSuccess: %s", status)
    }
	
	private fun showHomeOnKnownWifi() {
        findHomeFragment()
    }
	
	private fun showHomeOnNoWifi() {
        findHomeFragment()
    }
	
	/**
	 * Must run before super.onCreate and setContentView, because requestWindowFeature is rejected
	 * once content has been added.
	 */
	private fun configureWindowFlags() {
        requestWindowFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }
	
	private fun applySnackbarPadding() {
        val snackbarWrapper = findViewById<View>(ViewIds.snackbarWrapper)
        // 100dp converted to pixels, e.g. 300 px at density 3, applied as bottom padding only.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100f, resources.displayMetrics).toInt()
        snackbarWrapper.setPadding(snackbarWrapper.paddingLeft, snackbarWrapper.paddingTop, snackbarWrapper.paddingRight, padding)
    }
	
	private fun logIntentExtras(intent: Intent) {
        val extras = intent.extras ?: run {
            Logger.logger.d("intent extras is null")
            return
        }
        Logger.logger.d("intent extras: %s", Arrays.toString(extras.keySet().toTypedArray()))
        Logger.logger.d("extra EXTRA_OPEN_URL: " + extras.getString("EXTRA_OPEN_URL"))
    }
	
	private fun checkForAppUpdate() {
        InAppUpdateManager(this).checkForUpdate(intentSenderLauncher);
    }
	
	private fun registerWifiReceiver() {
        registerReceiver(wifiListener, IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
    }
	
	private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED
            ) {
                // Directly ask for the permission
                permissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }
	
	private fun onPermissionResult(result: Boolean?) {
        // nothing to do
    }
	
	@SuppressLint("CheckResult")
	private fun doBackgroundLogin() {
        Logger.logger.d("doBackgroundLogin: ")
        authenticationInteractor.doBackgroundLogin()
            .toObservable()
            .compose(RxLifecycle.bindUntilEvent<AuthenticationStatusResponse, ActivityEvent>(lifecycle(), ActivityEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ status: AuthenticationStatusResponse -> logLoginSuccess(status) }) { t: Throwable -> logLoginError(t) }
    }
	
	/**
	 * Must run before any view lookup, since every id below depends on which layout was inflated.
	 */
	private fun setupLayout() {
        if (isBottomAppBarEnabled()) {
            setContentView(Layouts.activity_main_bottom_app_bar)
            setSupportActionBar(findViewCached<BottomAppBar>(ViewIds.bottomAppBar))
            applySnackbarPadding()
        } else {
            setContentView(Layouts.activity_main)
        }
    }
	
	private fun findHomeFragment(): Fragment? {
        return supportFragmentManager.findFragmentByTag(NavigationAction.OPEN_HOME.toString())
    }
	
	private fun sendLocationToWebView(location: Location?) {
        Logger.logger.d("Got location update -> setting it in the WebView")
        // Does nothing when the content fragment is not a WebViewFragment.
        webViewFragment?.setGeolocation(location)
    }
	
	private fun findContentView(): View? {
        // Falls back to root_view when the content frame is absent, and returns null if neither
        // exists.
        return findViewById<FrameLayout>(ViewIds.content_layout) ?: findViewById<View>(ViewIds.root_view)
    }
	
	private fun setupBottomAppBar() {
        menuInflater.inflate(Menus.menu_bottom_appbar, findViewCached<BottomAppBar>(ViewIds.bottomAppBar)!!.menu)
        findViewCached<CounterFab>(ViewIds.fabBasket)?.setOnClickListener { onBasketClick(it) }
    }
	
	private fun onBasketClick(view: View) {
        presenter!!.openBasket()
    }
	
	private fun setupDrawer() {
        // Besides the drawer, this path wires the bottom navigation view to
        // onNavigationItemSelected.
        drawerLayout = findViewById(ViewIds.drawer_layout)
        navigationDrawerPresenter?.attach(drawerMenuWrapper)
        findViewCached<BottomNavigationView>(ViewIds.bottom_navigation_view)!!.setOnItemSelectedListener(this)
        drawerLayout?.let { nonNullDrawerLayout ->
            searchView?.attachNavigationDrawerToMenuButton(nonNullDrawerLayout)
            nonNullDrawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
                override fun onDrawerClosed(drawerView: View) {
                    googleAnalyticsUtil.trackEvent("DrawerNavigation", "CloseMenu", "")
                }
                override fun onDrawerOpened(drawerView: View) {
                    googleAnalyticsUtil.trackEvent("DrawerNavigation", "OpenMenu", "")
                }
            })
        }
    }
	
	private fun calculateContentHeight(view: View): Int {
        // Subtracts a fixed allowance of 12dp with the bottom app bar or 68dp without, e.g. 68dp
        // is 136 px at density 2.
        val barHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                if (isBottomAppBarEnabled()) 12.0f else 68.0f, resources.displayMetrics).toInt()
        val displayFrame = Rect()
        view.getWindowVisibleDisplayFrame(displayFrame)
        // Height of the window area not covered by system UI or the keyboard, minus that
        // allowance.
        return displayFrame.bottom - displayFrame.top - barHeight
    }
	
	private fun setupNavigation() {
        if (isBottomAppBarEnabled()) {
            setupBottomAppBar()
        } else {
            setupDrawer()
        }
    }
	
	private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        toolbar.inflateMenu(Menus.menu_pdp)
        toolbar.setTitleTextColor(ContextCompat.getColor(this, Colors.black))
        toolbar.setNavigationIcon(Drawables.ic_arrow_left)
        toolbar.setNavigationOnClickListener { view: View? -> onBackPressed() }
        toolbar.setOnMenuItemClickListener { item: MenuItem? ->
            if (item!!.itemId == ViewIds.btn_share) {
                presenter!!.shareCurrent()
                return@setOnMenuItemClickListener true
            }
            false
        }
    }
	
	private fun setupSuggestions() {
        suggestionsPresenter!!.attach(SearchPresenter(searchView))
    }
	
	/**
	 * The one flag drives enabled, tracking and Firebase auto-init together, so turning it off
	 * also stops automatic token generation.
	 */
	private fun updatePushState() {
        val pushEnabled = featureAvailability!!.isFeatureEnabled(FeatureFlag.PUSH_NOTIFICATION)
        pushConfigRepository!!.setPushEnabled(pushEnabled)
        pushConfigRepository!!.setPushTracking(pushEnabled)
        firebaseMessaging!!.setAutoInitEnabled(pushEnabled)
    }
	
	private fun showSearchToolbar() {
        runOnUiThread { showSearchToolbarView(this@MainActivity) }
    }
	
	private fun showSearchToolbarView(activity: MainActivity) {
        activity.findViewById<ViewSwitcher>(ViewIds.vs_toolbar)?.displayedChild = 1
    }
	
	/**
	 * Sets the current height of content view. Must be called after each layout change to fit a new
	 * content size. Provided height must consider possible bottom navigation view.
	 */
	private fun setContentHeight(contentHeight: Int, show: Boolean) {
        // show = true gives zero elevation and shows the basket FAB; false raises the view to
        // elevation 80 and hides the FAB. Reassigning layoutParams makes the new height take
        // effect on the next layout.
        coordinatorView?.let { nonNullCoordinatorView ->
            nonNullCoordinatorView.layoutParams = nonNullCoordinatorView.layoutParams?.apply {
                height = contentHeight
            }
            ViewCompat.setElevation(nonNullCoordinatorView, if (show) 0.0f else 80.0f)
            if (isBottomAppBarEnabled()) {
                findViewCached<CounterFab>(ViewIds.fabBasket)?.let { if (show) it.show() else it.hide() }
            }
        } ?: Logger.logger.wtf("mainCoordinatorLayout is null - this should never happen")
    }
	
	/**
	 * With addOnTop the fragment is added over the current one and always pushed to the back
	 * stack; otherwise it replaces the content, and addToBackStack decides whether back returns.
	 */
	private fun showFragment(tag: String, newFragment: Fragment, addToBackStack: Boolean, addOnTop: Boolean) {
        Logger.logger.d("showFragment: %s", tag)
        val transaction = supportFragmentManager.beginTransaction()
        if (addOnTop) {
            transaction.add(ViewIds.content_layout, newFragment, tag)
            transaction.addToBackStack(tag)
        } else {
            transaction.replace(ViewIds.content_layout, newFragment, tag)
            if (addToBackStack) transaction.addToBackStack(tag)
        }
        // commitAllowingStateLoss lets this run even after the state is saved, at the cost of the
        // change possibly being lost on restore.
        transaction.commitAllowingStateLoss()
        // Runs the transaction now so callers such as loadInWebView find the fragment attached
        // right after this returns.
        supportFragmentManager.executePendingTransactions()
    }
	
	private fun showTitleToolbar() {
        runOnUiThread { showTitleToolbarView(this@MainActivity) }
    }
	
	private fun getBottomBarHeight(): Int {
        // NavigationBar can be BottomAppBar or BottomNavigationView.
        // This implementation considers both usages
        val visibleBar: View? = if (isBottomAppBarEnabled())
            findViewCached<BottomAppBar>(ViewIds.bottomAppBar) else findViewCached<BottomNavigationView>(ViewIds.bottom_navigation_view)
        // Zero when the bar view is missing or has not been measured yet.
        return visibleBar?.height ?: 0
    }
	
	private fun showTitleToolbarView(activity: MainActivity) {
        activity.findViewById<ViewSwitcher>(ViewIds.vs_toolbar)?.setDisplayedChild(0)
    }
	
	private fun unregisterWifiReceiver() {
        unregisterReceiver(wifiListener)
    }
	
	private val webViewFragment: WebViewFragment?
	    get() = supportFragmentManager.findFragmentById(ViewIds.content_layout) as? WebViewFragment
	
	/**
	 * Central navigation switch; addToBackStack is only honoured by the home and settings
	 * branches, and unlisted actions are just logged.
	 */
	fun performAction(action: NavigationAction, addToBackStack: Boolean) {
        Logger.logger.v("performAction: %s %s", action, addToBackStack)
        val fragment = supportFragmentManager.findFragmentByTag(action.toString())
        // Only the settings branch uses this, so an already-added settings fragment is not shown a
        // second time.
        val isNewFragment = fragment == null || !fragment.isAdded
        when (action) {
            NavigationAction.OPEN_HOME -> {
                Logger.logger.d("STORE_LOGS performAction OPEN_HOME")
                homeNavigator.navigateHome(addToBackStack)
                presenter.openHome()
            }
            // Goes through navigateTo, so this home navigation passes addToBackStack = true.
            NavigationAction.OPEN_HOME_FROM_WEBVIEW -> navigateTo(NavigationAction.OPEN_HOME)
            NavigationAction.OPEN_SETTINGS -> {
                val settingsFragment = SettingsFragment()
                if (isNewFragment) {
                    showFragment(action.toString(), settingsFragment, addToBackStack, false)
                }
                // The screen is tracked even when the settings fragment was already showing.
                googleAnalyticsUtil.trackScreen("AppSettings")
            }
            NavigationAction.OPEN_LOCALIZATION -> requestLocationAndOpenStore()
            NavigationAction.OPEN_LOGIN -> openUrl(loadEndpointUrlUseCase.execute(LoadEndpointUrlUseCase.Params(LocalizedEndpointName.LOGIN)))
            NavigationAction.OPEN_LOGOUT -> presenter.logout()
            NavigationAction.OPEN_PICKUP_TICKETS -> openUrl(loadEndpointUrlUseCase.execute(LoadEndpointUrlUseCase.Params(LocalizedEndpointName.APP_PICKUP_TICKET_LIST)))
            NavigationAction.OPEN_WISHLIST -> openUrl(loadEndpointUrlUseCase.execute(LoadEndpointUrlUseCase.Params(LocalizedEndpointName.WISHLIST)))
            NavigationAction.OPEN_BASKET -> presenter.openBasket()
            NavigationAction.OPEN_CATEGORIES -> {
                presenter.openCategories()
                googleAnalyticsUtil.trackScreen("AppCategories")
            }
            NavigationAction.OPEN_MARKETING_MESSAGES, NavigationAction.OPEN_MESSAGE_DETAIL ->
                Logger.logger.w("No support for messaging anymore (since Fall 2021), but received message with action: %s or %s",
                    NavigationAction.OPEN_MARKETING_MESSAGES, NavigationAction.OPEN_MESSAGE_DETAIL)
            NavigationAction.OPEN_PRODUCT_COMPARISON -> openUrl(loadEndpointUrlUseCase.execute(LoadEndpointUrlUseCase.Params(LocalizedEndpointName.PRODUCT_COMPARISON)))
            NavigationAction.OPEN_LANGUAGE_SELECTION -> languageDialogNavigator.showLanguageDialog()
            else -> Logger.logger.i("No view defined for action %s", action)
        }
    }
	
	@SuppressLint("CheckResult")
	fun requestLocationAndOpenStore() {
        // A denied permission is turned into NoSuchElementException, the same error toSingle
        // raises for a location Maybe that completes empty, so both cases quietly open the store
        // page without coordinates while other errors are logged. The chain is cancelled at STOP.
        locationPermissionObtainer.checkLocationPermission()
            .flatMap { granted: Boolean ->
                if (granted) smartLocationUtil.requestLocation().toSingle() else Single.error<Location>(NoSuchElementException())
            }
            .compose(bindUntilEvent<Location>(ActivityEvent.STOP))
            .subscribeOnIoSingle()
            .observeOnMainSingle()
            .subscribeBy(
                onError = { throwable ->
                    if (throwable !is NoSuchElementException) {
                        Logger.logger.e(throwable)
                    }
                    openStoreNearLocation(null)
                },
                onSuccess = { location -> openStoreNearLocation(location) }
            )
    }
	
	override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            ViewIds.btn_bottom_nav_home -> presenter!!.openHome()
            ViewIds.btn_bottom_nav_categories -> presenter!!.openCategories()
            ViewIds.btn_bottom_nav_basket -> presenter!!.openBasket()
        }
        // Always true, so every tap is shown as the selected item, including ids that match no
        // branch.
        return true
    }
	
	override fun openInBrowser(url: String) {
        // Without an app that can handle ACTION_VIEW, a toast is shown instead of crashing.
        try {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(browserIntent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, Strings.error_no_browser_installed, Toast.LENGTH_LONG).show()
        }
    }
	
	override fun androidInjector(): AndroidInjector<Any> {
        // This is for injection of the fragment
        return fragmentInjector
    }
	
	override fun showWebViewError(url: String, message: String) {
        Logger.logger.w("error in WebView loading url $url: $message")
        val contentFragment = supportFragmentManager.findFragmentById(ViewIds.content_layout) as? WebViewFragment
        // The error screen is only shown over a WebViewFragment; this activity is passed as the
        // RetryListener, so its retry button leads back to retry.
        if (contentFragment != null) {
            Logger.logger.d("showing error fragment")
            errorNavigator!!.show(
                "APP.GLOBAL.NO_SERVER_CONNECTION_HEADLINE_INAPP",
                "APP.GLOBAL.NO_SERVER_CONNECTION_EXPLANATION_INAPP",
                "APP.GLOBAL.RETRY",
                url,
                this)
        } else {
            Logger.logger.d("no WebViewFragment active - not showing error fragment")
        }
    }
	
	override fun requestLocationUpdate() {
        // Cancelled at STOP; an empty Maybe completes without updating the WebView, and errors go
        // to ThrowableLogger.
        smartLocationUtil!!.requestLocation()
            .compose(bindUntilEvent<Location>(ActivityEvent.STOP))
            .subscribeOnIoMaybe()
            .observeOnMainMaybe()
            .subscribe({ location ->
                sendLocationToWebView(location)
            }, ThrowableLogger)
    }
	
	override fun setLoginSuccess(success: Boolean, error: String?) {
        Logger.logger.d("setLoginSuccess: %s", success)
        try {
            webViewFragment?.reloadContent()
        } catch (e: ClassCastException) {
            Logger.logger.w("After login -> current fragment is no WebViewFragment.")
        }
    }
	
	override fun hideSearch() {
        searchView?.setSearchFocused(false)
    }
	
	override fun setUserStatus(status: String) {
        Logger.logger.d("setUserStatus: was %s, is %s", authenticationInteractor!!.isLoggedIn(), status)
        // A status of "R" counts as logged in. If it differs from the interactor's state (for
        // example "R" while the interactor reports logged out), a background login resyncs the
        // session.
        val loggedIn = "R" == status
        if (loggedIn != authenticationInteractor!!.isLoggedIn()) {
            // user is logged in now, but was logged out before (or vice-versa).
            Logger.logger.d("setUserStatus: calling doBackgroundLogin()")
            doBackgroundLogin()
        }
    }
	
	override fun shareProduct(dialogTitle: String, shareText: String) {
        Logger.logger.d("shareProduct: %s", shareText)
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText)
        sendIntent.type = "text/plain"
        startActivity(Intent.createChooser(sendIntent, dialogTitle))
    }
	
	/**
	 * Builds a new wrapper on each call around the bars of the current layout; the `!!` lookups
	 * throw if those views are absent.
	 */
	override fun getAppNavigationWrapper(): BottomNavView {
        val navigationBarPresenter: BottomNavView
        if (isBottomAppBarEnabled()) {
            val navBar = findViewCached<BottomAppBar>(ViewIds.bottomAppBar)!!
            val fab = findViewCached<CounterFab>(ViewIds.fabBasket)!!
            navigationBarPresenter = BottomNavigator(navBar, fab)
        } else {
            navigationBarPresenter = BottomNavViewImpl(findViewCached<BottomNavigationView>(ViewIds.bottom_navigation_view)!!)
        }
        return navigationBarPresenter
    }
	
	override fun showConsentDialog() {
        ConsentToolsBottomSheet.newInstance().show(supportFragmentManager, "consent_modal")
    }
	
	override fun showAppRating() {
        Logger.logger.d("App Rating will now pop up")
        // The shown date is recorded in finally, so it is stored even when showing the dialog
        // throws.
        if (shouldShowAppRatingUseCase!!.shouldPrompt()) {
            val dialog = RateAppDialog.newInstance()
            try {
                dialog.show(supportFragmentManager, "TAG_APP_RATING_DIALOG")
            } catch (e: Exception) {
                Logger.logger.e(e, "App crashed inside doAppRating()")
            } finally {
                addAppRatingShownDateUseCase!!.execute()
            }
        }
    }
	
	/**
	 * Back is handled by the first match: an expanded search view, then an open drawer, then
	 * WebView history, then an error screen being popped. With an empty back stack away from home
	 * it goes home instead of leaving the activity.
	 */
	override fun onBackPressed() {
        if (suggestionsPresenter!!.minimiseView()) {
            return
        }
        if (drawerLayout != null && (drawerLayout as DrawerLayout).isDrawerOpen(GravityCompat.START)) {
            (drawerLayout as DrawerLayout).closeDrawers()
            return
        }
        val fragment = supportFragmentManager.findFragmentById(ViewIds.content_layout)

        // check if WebViewFragment
        if (fragment is WebViewFragment && fragment.canGoBack()) {
            fragment.goBack()
            // do not destroy WebView -> return
            return
        }
        if (fragment is ErrorFragment) {
            supportFragmentManager.popBackStack()
        } else {
            if (supportFragmentManager.backStackEntryCount == 0 && !homeNavigator!!.isHomeShowing()) {
                homeNavigator!!.navigateHome(false)
                presenter!!.openHome()
            } else {
                super.onBackPressed()
            }
        }
    }
	
	override fun onCreate(savedInstanceState: Bundle?) {
        configureWindowFlags()
        try {
            // Injection runs before super.onCreate, because fragments restored there may already
            // request fragmentInjector.
            AndroidInjection.inject(this)
        } catch (e: RuntimeException) {
            Logger.logger.wtf(e, "Unexpected exception when injecting Activity in onCreate started by %s %s", intent, if (intent != null) intent.toString() else "")
            Logger.logger.d("Restarting the app process...")
            val intent = Intent(this, SplashScreenActivity::class.java)
            startActivity(intent)
            finish()
            // Ends the process right after relaunching the splash screen, so no code below runs on
            // an uninjected activity.
            Runtime.getRuntime().exit(0) // Kill the process
        }
        super.onCreate(savedInstanceState)
        setupLayout()
        // searchView and coordinatorView must be set before setupNavigation, setupSuggestions and
        // the layout listener, which all use them.
        searchView = findViewById(ViewIds.fsv_search_bar)
        coordinatorView = findViewById<View>(ViewIds.main_coordinator_layout)
        setupNavigation()
        languageDialogNavigator!!.checkAndShowLanguageDialog()
        setupSuggestions()
        updatePushState()
        // The launch intent is handled only after navigation, suggestions and push state are set
        // up.
        handleIntent(getIntent())
        setupToolbar()
        registerLayoutListener()
        presenter!!.start()

        requestNotificationPermission()
        checkForAppUpdate()
    }
	
	override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflates the bottom app bar menu in both layout modes; taps arrive in
        // onOptionsItemSelected.
        menuInflater.inflate(Menus.menu_bottom_appbar, menu)
        return true
    }
	
	override fun onDestroy() {
        super.onDestroy()
        // Removes the listener added by registerLayoutListener and detaches presenters attached
        // during onCreate.
        window.decorView.findViewById<View>(android.R.id.content)?.removeOnLayoutChangeListener(layoutChangeListener)
        suggestionsPresenter!!.detach()
        navigationDrawerPresenter!!.detach()
        presenter!!.detach()
    }
	
	override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }
	
	override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's home button opens the navigation bottom sheet rather than going
                // back.
                val bottomSheetFragment = NavigationBottomSheetFragment()
                bottomSheetFragment.show(supportFragmentManager, bottomSheetFragment.tag)
            }
            ViewIds.btn_bottom_nav_home -> {
                presenter!!.openHome()
            }
            ViewIds.btn_bottom_nav_search -> {
                presenter!!.search()
            }
            ViewIds.btn_bottom_nav_categories -> {
                presenter!!.openCategories()
            }
        }
        return true
    }
	
	override fun onPause() {
        super.onPause()
        suggestionsPresenter.minimiseView()
        // Paired with registerWifiReceiver in onResume; unregistering a receiver that is not
        // registered throws, so the two must stay balanced.
        unregisterWifiReceiver()
    }
	
	override fun onResume() {
        super.onResume()
        Logger.logger.d("refreshing login")
        doBackgroundLogin()
        registerWifiReceiver()
        presenter.loadConsentInformation()
    }
	
	override fun onStart() {
        super.onStart()
        isStarted = true
    }
	
	override fun onStop() {
        isStarted = false
        Logger.logger.v("onStop: ")
        super.onStop()
    }
	
	override fun onCreateSuggestions() {
        navigateTo(NavigationAction.OPEN_HOME)
    }
	
	override fun setLoginData(username: String, password: String) {
        Logger.logger.d("setLoginData: username: %s", username)
        authenticationInteractor!!.saveUserNameAndPassword(username, password)
    }
	
	override fun navigateTo(action: NavigationAction) {
        performAction(action, true)
    }
	
	override fun setProductTitleAndShare(productTitle: String, shareText: String) {
        // The share text is handed to the presenter before the toolbar switches, and the title is
        // set on the UI thread.
        presenter!!.pendingUrl = shareText
        runOnUiThread {
            showSearchToolbar()
            val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
            toolbar.title = productTitle
        }
    }
	
	override fun getDrawerLayout(): DrawerLayout {
        // Only valid after setupDrawer has run; in bottom app bar mode the field is null and `!!`
        // throws.
        return drawerLayout!!
    }
	
	override fun retry(retryUrl: String, isNetworkError: Boolean) {
        Logger.logger.d("retry triggered")
        // The error fragment is popped synchronously so the lookup below sees the WebViewFragment
        // underneath; without executePendingTransactions it would still find the error fragment.
        if (supportFragmentManager.findFragmentById(ViewIds.content_layout) is ErrorFragment) {
            supportFragmentManager.popBackStack()
            supportFragmentManager.executePendingTransactions()
        }
        val fragment = supportFragmentManager.findFragmentById(ViewIds.content_layout)
        if (fragment is WebViewFragment) {
            fragment.loadUrl(retryUrl)
        }
    }
	
	override fun showTitle() {
        showTitleToolbar()
    }
	
	override fun loadInWebView(url: String) {
        Logger.logger.d("loadInWebView: %s", url)
        val fragment = WebViewFragment.createWithUrl(url)
        // Always uses the same tag, adds the fragment on top and pushes it to the back stack.
        showFragment("WebViewFragment", fragment, true, true)
        fragment.loadUrl(url)
    }
	
	override fun openConsentSettings() = consentUtil.openConsentSettings()

	override fun start() {
	}

	override fun onLogoutSuccess() = performAction(NavigationAction.OPEN_HOME, false)

	override fun openUrl(url: String?) {
        // A null URL is ignored silently.
        if (url != null) {
            presenter!!.onUrlClicked(url)
        }
    }

    companion object {
        
        private var isStarted = false
        
        /**
         * CLEAR_TOP with SINGLE_TOP reuses a running instance, so the extras arrive through
         * onNewIntent and handleIntent. A null url or messageId reads back as absent there.
         */
        fun newIntent(context: Context, url: String?, messageId: String?): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("EXTRA_OPEN_URL", url)
            intent.putExtra("EXTRA_MESSAGE_ID", messageId)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            return intent
        }
    }
}
