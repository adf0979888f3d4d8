/*
 * Starts the app's main activity under Robolectric with a local shop server and exercises its
 * navigation: the home page load, bottom bar and drawer, and incoming intents. It also covers
 * navigation actions, the page's ms-app links and JavaScript bridge, the error screen, location
 * dialogs, the update flow and consent. setUp resets and fetches remote config, refreshes the app
 * config and selects German before any activity exists, so a test that needs a flag publishes it
 * and fetches again before calling start. Most checks read the URL last loaded into the WebView of
 * the page fragment in the content layout. tearDown stops the server and clears the published
 * remote template.
 */
package com.ellelia.app.mainscreen

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.Manifest
import android.nfc.NfcAdapter
import android.app.DownloadManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.consent.ui2.ConsentSettingsScreenFragment
import app.consent.ui2.ConsentToolsBottomSheet
import app.di.JsBridge
import app.rating.RateAppDialog
import com.arlib.floatingsearchview.FloatingSearchView
import com.google.android.material.navigation.NavigationView
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ViewSwitcher
import androidx.appcompat.widget.Toolbar
import app.error.ErrorFragment
import android.webkit.WebView
import app.configuration.SaveUserSelectedLocaleUseCase
import android.widget.TextView
import app.categories.CategoryNavigationFragment
import app.di.WebViewFragment
import app.navigation.NavigationAction
import app.settings.ui.SettingsFragment
import app.drawer.NavigationBottomSheetFragment
import com.ellelia.app.ui.CounterFab
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.di4.AppComponentFactory
import app.resources.Strings
import app.resources.ViewIds
import com.ellelia.app.application.view.MainApplication
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import host.AppTestRunner
import host.awaitUntil
import host.ShadowAppUpdateManagerFactory
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.android.controller.ActivityController
import shopserver.ShopServer
import java.util.Locale

/** The main screen started as the app starts it, against the shop server's stand-in. */
@RunWith(AppTestRunner::class)
class MainActivityTest {

    /**
     * JUnit builds a new instance for each test, so each test starts its own server, which
     * tearDown stops.
     */
    private val shop = ShopServer.start()
    private val component get() = (RuntimeEnvironment.getApplication() as MainApplication).component as AppComponentFactory
    /**
     * The base address is taken from the component, so expected URLs follow whatever address the
     * app is pointed at.
     */
    private val base get() = component.baseUrl()

    @Before
    fun setUp() {
        component.firebaseRemoteConfig().reset()
        component.remoteConfigManager().fetchRemoteConfig().blockingAwait()
        component.updateAppConfigUseCase().execute().subscribeOn(Schedulers.io()).blockingAwait()
        component.saveUserSelectedLocaleUseCase().execute(SaveUserSelectedLocaleUseCase.Params(Locale.GERMANY))
    }

    @After
    fun tearDown() {
        shop.stop()
        FirebaseRemoteConfig.publishTemplate(emptyMap())
    }

    /**
     * setup drives the activity through create, start, resume and visible; the idle afterwards
     * lets posted work and quick background results land.
     */
    private fun start(intent: Intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        idle()
        return controller
    }

    /**
     * Each of the three rounds sleeps briefly so background threads can post their results, then
     * runs them on the main looper. Repeating the round covers work that posts further work.
     */
    private fun idle() {
        repeat(3) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * This is null whenever the content layout holds something other than the web page fragment,
     * such as categories or settings.
     */
    private fun MainActivity.page() = supportFragmentManager.findFragmentById(ViewIds.content_layout) as? WebViewFragment

    /**
     * Robolectric's shadow WebView records the last URL passed to loadUrl; nothing is fetched into
     * the view.
     */
    private fun MainActivity.loadedUrl() = shadowOf(page()!!.requireView().findViewById<WebView>(ViewIds.webView)).lastLoadedUrl

    /**
     * Loaded URLs carry more parameters after this one, so tests compare only the part before the
     * first ampersand.
     */
    private fun homeUrl() = "${base}de/?forceDeviceId=-111"

    /**
     * The activity reads this extra as the URL or ms-app link to open.
     */
    private fun openIntent(url: String) = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        .putExtra("EXTRA_OPEN_URL", url)

    @Test
    fun startsWithTheLocalizedHomeUrlAndTheBottomNavigation() {
        val activity = start().get()
        assertNotNull(activity.findViewById(ViewIds.drawer_layout))
        // substringBefore cuts at the first ampersand, keeping the German home path and the device
        // id parameter.
        assertEquals(homeUrl(), activity.loadedUrl()!!.substringBefore("&"))
        // no consent given yet: the consent modal shows over the home page
        assertTrue(activity.supportFragmentManager.findFragmentByTag("consent_modal") is ConsentToolsBottomSheet)
        val bar = activity.findViewById<BottomNavigationView>(ViewIds.bottom_navigation_view)
        // Menu titles are set after translations load, so the test waits for a non-empty title
        // before checking the German text.
        awaitUntil { bar.menu.findItem(ViewIds.btn_bottom_nav_categories).title.toString() != "" }
        assertEquals("Kategorien", bar.menu.findItem(ViewIds.btn_bottom_nav_categories).title.toString())
        assertTrue(bar.menu.findItem(ViewIds.btn_bottom_nav_home).isChecked)

        // Setting the basket count in storage updates the badge after an idle, with no call on the
        // activity.
        component.countersStorage().setBasketCount(3)
        idle()
        assertEquals("3", activity.findViewById<TextView>(ViewIds.counter_badge).text.toString())

        // Selecting categories swaps the content for the category fragment and marks that item
        // checked.
        bar.selectedItemId = ViewIds.btn_bottom_nav_categories
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(ViewIds.content_layout) is CategoryNavigationFragment)
        assertTrue(bar.menu.findItem(ViewIds.btn_bottom_nav_categories).isChecked)
    }

    @Test
    fun theImmediateUpdateFlowStartsOnlyWhenTheStoreOffersAnUpdate() {
        start()
        // The shadow factory keeps the last update manager it created; with no update offered, the
        // immediate flow does not show.
        assertFalse(ShadowAppUpdateManagerFactory.last!!.isImmediateFlowVisible)

        // The offer flag is static on the shadow, so finally resets it to keep it from leaking
        // into other tests.
        ShadowAppUpdateManagerFactory.updateOffered = true
        try {
            start()
            assertTrue(ShadowAppUpdateManagerFactory.last!!.isImmediateFlowVisible)
        } finally {
            ShadowAppUpdateManagerFactory.updateOffered = false
        }
    }

    @Test
    fun bottomAppBarByTheFlag() {
        // Reset, publish, then fetch, so the new flag replaces the values fetched in setUp.
        component.firebaseRemoteConfig().reset()
        FirebaseRemoteConfig.publishTemplate(mapOf("android_bottom_app_bar" to "1"))
        component.remoteConfigManager().fetchRemoteConfig().blockingAwait()
        val activity = start().get()
        // With the flag on, the layout has a bottom app bar and no drawer layout, and it still
        // loads the home page.
        assertNull(activity.findViewById(ViewIds.drawer_layout))
        assertNotNull(activity.findViewById(ViewIds.bottomAppBar))
        assertEquals(homeUrl(), activity.loadedUrl()!!.substringBefore("&"))

        // The basket button loads the German basket page and stays selected afterwards.
        activity.findViewById<CounterFab>(ViewIds.fabBasket).performClick()
        idle()
        assertTrue(activity.loadedUrl()!!.startsWith("${base}de/basket?"))
        assertTrue(activity.findViewById<CounterFab>(ViewIds.fabBasket).isSelected)

        // android.R.id.home is the toolbar's navigation icon; in this layout it opens the
        // navigation bottom sheet.
        shadowOf(activity).clickMenuItem(android.R.id.home)
        idle()
        assertNotNull(activity.supportFragmentManager.fragments.firstOrNull { it is NavigationBottomSheetFragment })

        // The search item focuses the floating search bar instead of loading a page.
        shadowOf(activity).clickMenuItem(ViewIds.btn_bottom_nav_search)
        idle()
        assertTrue(activity.findViewById<FloatingSearchView>(ViewIds.fsv_search_bar).isSearchBarFocused)
        shadowOf(activity).clickMenuItem(ViewIds.btn_bottom_nav_categories)
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(ViewIds.content_layout) is CategoryNavigationFragment)
    }

    @Test
    fun intentsOpenPushUrlsByAuthorityPlainUrlsAndNfcScans() {
        val controller = start()
        val activity = controller.get()
        // Delivers the intent to the running activity through onNewIntent, idles, and returns the
        // URL loaded afterwards.
        fun deliver(intent: Intent): String? {
            controller.newIntent(intent)
            idle()
            return activity.loadedUrl()
        }
        // ms-app links are mapped by their authority to shop pages under the selected locale.
        // displaySearchResult carries its query on, and openURL loads the address in its url
        // parameter.
        assertTrue(deliver(openIntent("ms-app://displayBasket"))!!.startsWith("${base}de/basket?"))
        assertTrue(deliver(openIntent("ms-app://displayWishlist"))!!.startsWith("${base}de/wishlist?"))
        assertTrue(deliver(openIntent("ms-app://displaySearchResult?query=tv"))!!.startsWith("${base}de/search?query=tv"))
        assertTrue(deliver(openIntent("ms-app://openURL?url=${base}de/service"))!!.startsWith("${base}de/service?"))
        assertEquals(homeUrl(), deliver(openIntent("ms-app://displayAppHome"))!!.substringBefore("&"))

        // openURLfromPayload loads the pickup ticket URL stored in the push provider and then
        // clears it, so it reads back as null.
        component.pushProvider().setPickupTicketUrl("${base}de/app/pickup-tickets/7")
        assertTrue(deliver(openIntent("ms-app://openURLfromPayload"))!!.startsWith("${base}de/app/pickup-tickets/7?"))
        assertNull(component.pushProvider().pickupTicketUrl)

        // A plain shop URL is loaded as given, with the app's parameters appended after a question
        // mark.
        assertTrue(deliver(openIntent("${base}de/product/_tv-1.html"))!!.startsWith("${base}de/product/_tv-1.html?"))
        // a message id is only logged: the page stays
        assertTrue(deliver(Intent().putExtra("EXTRA_MESSAGE_ID", "m1"))!!.startsWith("${base}de/product/_tv-1.html?"))

        // An NFC scan of an ean address resolves to a product page. The wait ends only when the
        // loaded URL is a product page other than the one opened before.
        val scan = Intent(NfcAdapter.ACTION_NDEF_DISCOVERED, Uri.parse("${base}ean/4006381333931"))
        controller.newIntent(scan)
        awaitUntil { activity.loadedUrl()!!.contains("/product/") && !activity.loadedUrl()!!.contains("_tv-1") }
        assertTrue(activity.loadedUrl()!!.startsWith("${base}de/product/_fineliner-black-1234567.html"))
    }

    @Test
    fun navigationActionsOpenTheirScreensAndUrls() {
        val activity = start().get()
        // Calls performAction with true as its second argument, idles, and returns the URL loaded
        // afterwards.
        fun perform(action: NavigationAction): String? {
            activity.performAction(action, true)
            idle()
            return activity.loadedUrl()
        }
        // Each URL action loads its German page; startsWith ignores the parameters appended after
        // it.
        assertTrue(perform(NavigationAction.OPEN_LOGIN)!!.startsWith("${base}de/app/login?"))
        assertTrue(perform(NavigationAction.OPEN_WISHLIST)!!.startsWith("${base}de/wishlist?"))
        assertTrue(perform(NavigationAction.OPEN_PICKUP_TICKETS)!!.startsWith("${base}de/app/pickup-tickets?"))
        assertTrue(perform(NavigationAction.OPEN_PRODUCT_COMPARISON)!!.startsWith("${base}de/product-comparison?"))
        assertTrue(perform(NavigationAction.OPEN_BASKET)!!.startsWith("${base}de/basket?"))

        // Screen actions replace the content with a native fragment, while the language selection
        // is found by its tag.
        activity.performAction(NavigationAction.OPEN_SETTINGS, true)
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(ViewIds.content_layout) is SettingsFragment)
        activity.performAction(NavigationAction.OPEN_CATEGORIES, true)
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(ViewIds.content_layout) is CategoryNavigationFragment)
        activity.performAction(NavigationAction.OPEN_LANGUAGE_SELECTION, true)
        idle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("TAG_LANGUAGE_FRAGMENT"))

        // the store near the user's location, in the browser
        while (shadowOf(activity).nextStartedActivity != null) continue
        // With fine location granted and a simulated GPS fix at latitude 48.1 and longitude 11.5,
        // the localization action opens the store page in the browser with those coordinates.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(activity.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 48.1; longitude = 11.5; time = System.currentTimeMillis() })
        activity.performAction(NavigationAction.OPEN_LOCALIZATION, true)
        var started: Intent? = null
        // The first non-null started intent is kept in started, because reading it again would
        // already return the next one.
        awaitUntil { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        val browser = started!!
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertTrue(browser.dataString!!.startsWith("${base}de/my-store?latitude=48.1&longitude=11.5"))

        // Logout calls the shop's logout path and then brings back the home page. The wait needs
        // the page fragment's view to exist again before reading its URL.
        activity.performAction(NavigationAction.OPEN_LOGOUT, true)
        awaitUntil { activity.page()?.view != null && activity.loadedUrl()!!.startsWith(homeUrl()) }
        assertTrue(shop.requests().any { it.contains("/de/app/logout") })
        assertEquals(homeUrl(), activity.loadedUrl()!!.substringBefore("&"))
    }

    /**
     * The WebView inside the page fragment; it fails when the content layout holds no page.
     */
    private fun MainActivity.webView() = page()!!.requireView().findViewById<WebView>(ViewIds.webView)

    @Test
    fun aLoadErrorShowsTheErrorScreenWhoseRetryReloads() {
        val activity = start().get()
        val page = activity.page()!!
        val failing = "${base}de/service"
        // A main-frame host lookup failure replaces the page with the error fragment.
        fail(activity, failing)
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(ViewIds.content_layout) is ErrorFragment)
        // The retry button's text arrives with the translations, so the test waits before checking
        // the German text.
        awaitUntil { activity.findViewById<Button>(ViewIds.error_button).text.isNotEmpty() }
        assertEquals("Erneut versuchen", activity.findViewById<Button>(ViewIds.error_button).text.toString())

        // Retry restores the same page fragment instance and loads the failing URL again, with no
        // parameters added.
        activity.findViewById<Button>(ViewIds.error_button).performClick()
        idle()
        assertTrue(activity.page() === page)
        assertEquals(failing, activity.loadedUrl())

        // back on the error screen leaves it for the page under it, once
        fail(activity, failing)
        idle()
        activity.onBackPressed()
        idle()
        assertTrue(activity.page() === page)
        assertTrue(!activity.isFinishing)

        // texts whose key has no translation, or no key, fall back to the app's own
        activity.errorNavigator.show("APP.NO.SUCH.KEY", "", "APP.GLOBAL.RETRY", failing, activity)
        awaitUntil { activity.findViewById<TextView>(ViewIds.error_headline).text.isNotEmpty() }
        assertEquals(activity.getString(Strings.APP_GLOBAL_NO_STORE_CONNECTION_HEADLINE), activity.findViewById<TextView>(ViewIds.error_headline).text.toString())
        assertEquals(activity.getString(Strings.APP_GLOBAL_SERVER_ERROR_EXPLANATION), activity.findViewById<TextView>(ViewIds.error_message).text.toString())
    }

    /**
     * Calls the page client's onReceivedError directly, as the WebView would on a failed load,
     * passing a main-frame GET for the given URL and a host lookup error code.
     */
    private fun fail(activity: MainActivity, failing: String) {
        activity.page()!!.client.onReceivedError(activity.webView(), object : WebResourceRequest {
            override fun getUrl() = Uri.parse(failing)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }, object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
        })
    }

    @Test
    fun declinedOrCancelledPositionDialogsOpenTheStoreWithoutALocationAndAskTheSystemNothing() {
        val activity = start().get()
        // Drains the intents started so far, so each intent read inside storeOpenedAfter comes
        // from its own localization action.
        while (shadowOf(activity).nextStartedActivity != null) continue
        // Triggers localization, waits for the alert dialog to show, lets the caller answer it,
        // and returns the data string of the next started intent.
        fun storeOpenedAfter(answer: (AlertDialog) -> Unit): String {
            activity.performAction(NavigationAction.OPEN_LOCALIZATION, true)
            awaitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
            answer(ShadowDialog.getLatestDialog() as AlertDialog)
            var started: Intent? = null
            awaitUntil { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
            return started!!.dataString!!
        }
        // Declining or cancelling the dialog still opens the store page, with 0.0 for both
        // coordinates in place of a position.
        assertTrue(storeOpenedAfter { it.getButton(DialogInterface.BUTTON_NEGATIVE).performClick() }.startsWith("${base}de/my-store?latitude=0.0&longitude=0.0"))
        assertTrue(storeOpenedAfter { it.cancel() }.startsWith("${base}de/my-store?latitude=0.0&longitude=0.0"))
        // Neither answer may have led to a request for fine location; orEmpty turns the case of no
        // request at all into an empty list.
        assertFalse(shadowOf(activity).lastRequestedPermission?.requestedPermissions.orEmpty().contains(Manifest.permission.ACCESS_FINE_LOCATION))
    }

    @Test
    fun bridgeLinksReachCountersLoginAndDownloads() {
        val activity = start().get()
        val page = activity.page()!!
        // ms-app links passed to shouldOverrideUrlLoading are handled by the app. The two counts
        // land in storage, and the basket count shows on the badge.
        page.client.shouldOverrideUrlLoading(activity.webView(), "ms-app://setBasketCount?count=4")
        page.client.shouldOverrideUrlLoading(activity.webView(), "ms-app://setWishlistCount?count=2")
        idle()
        assertEquals(4, component.countersStorage().basketCount)
        assertEquals(2, component.countersStorage().wishlistCount)
        assertEquals("4", activity.findViewById<TextView>(ViewIds.counter_badge).text.toString())

        // the page's login data, then its status "R": the app logs in in the background with them
        page.client.shouldOverrideUrlLoading(activity.webView(), "ms-app://setloginData?userName=" +
            Uri.encode("anna.berg@example.com") + "&password=" + Uri.encode("Kirschblüte-42"))
        // Both values are URL-encoded so that non-ASCII characters survive the query string; the
        // username is stored as soon as the link is handled.
        assertEquals("anna.berg@example.com", component.credentialsStore().getUsername())
        // Status R starts a background login with the stored data. Once it is logged in, the
        // wishlist count changes from 2 to 5.
        page.client.shouldOverrideUrlLoading(activity.webView(), "ms-app://setUserStatus?userstatus=R")
        awaitUntil { component.authenticationInteractor().isLoggedIn() }
        awaitUntil { component.countersStorage().wishlistCount == 5 }

        activity.webView().loadUrl("${base}de/wishlist")
        // Login success reloads the WebView's current URL, so the last loaded URL equals the
        // view's url.
        page.client.shouldOverrideUrlLoading(activity.webView(), "ms-app://setLoginSuccess?success=true")
        idle()
        assertEquals(activity.webView().url, shadowOf(activity.webView()).lastLoadedUrl)

        // the device's position goes into the page
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(activity.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 48.1; longitude = 11.5; time = System.currentTimeMillis() })
        // getCurrentPosition answers through a javascript: URL that passes longitude before
        // latitude, 11.5 then 48.1.
        page.client.shouldOverrideUrlLoading(activity.webView(), "ms-app://getCurrentPosition")
        awaitUntil { shadowOf(activity.webView()).lastLoadedUrl.startsWith("javascript:") }
        assertEquals("javascript:app.utils.setGeolocation(11.5,48.1);", shadowOf(activity.webView()).lastLoadedUrl)

        // doRateApp shows the rating dialog under its tag.
        page.client.shouldOverrideUrlLoading(activity.webView(), "ms-app://doRateApp")
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("TAG_APP_RATING_DIALOG") is RateAppDialog)

        // openPassbookTicket enqueues a DownloadManager request for the decoded url parameter; the
        // test checks the newest request in the shadow's list.
        page.client.shouldOverrideUrlLoading(activity.webView(),
            "ms-app://openPassbookTicket?url=" + Uri.encode("${base}de/app/pickup-tickets/7.pkpass"))
        val downloads = shadowOf(activity.getSystemService(DownloadManager::class.java))
        assertEquals(Uri.parse("${base}de/app/pickup-tickets/7.pkpass"),
            shadowOf(downloads.getRequest((downloads.requestCount - 1).toLong())).uri)
    }

    @Test
    fun aProductPageShowsItsTitleAndSharesWithTheShareTitle() {
        val activity = start().get()
        val page = activity.page()!!
        val product = "${base}de/product/_tv-1.html?forceDeviceId=-111"
        // Finishing a product page switches the toolbar to its second child, which shows the
        // product title.
        page.client.onPageFinished(activity.webView(), product)
        awaitUntil { activity.findViewById<ViewSwitcher>(ViewIds.vs_toolbar).displayedChild == 1 }
        assertEquals(1, activity.findViewById<ViewSwitcher>(ViewIds.vs_toolbar).displayedChild)
        assertEquals("Produkt", activity.findViewById<Toolbar>(ViewIds.toolbar).title.toString())

        while (shadowOf(activity).nextStartedActivity != null) continue
        // Sharing starts a chooser with a German title, wrapping a text intent whose message ends
        // in the product link followed by utm parameters.
        activity.findViewById<Toolbar>(ViewIds.toolbar).menu.performIdentifierAction(ViewIds.btn_share, 0)
        var started: Intent? = null
        awaitUntil { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        val chooser = started!!
        assertEquals("Produkt teilen", chooser.getStringExtra(Intent.EXTRA_TITLE))
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(shared.startsWith("Schau dir dieses Produkt an:\n${base}de/product/_tv-1.html?utm_source="))

        // Finishing any non-product page switches the toolbar back to its first child.
        page.client.onPageFinished(activity.webView(), "${base}de/service")
        idle()
        assertEquals(0, activity.findViewById<ViewSwitcher>(ViewIds.vs_toolbar).displayedChild)
    }

    @Test
    fun theDrawerAndTheSearchBarOpenTheirPages() {
        val activity = start().get()
        val drawer = activity.findViewById<DrawerLayout>(ViewIds.drawer_layout)
        drawer.openDrawer(GravityCompat.START)
        idle()
        val menu = activity.findViewById<NavigationView>(ViewIds.navigation_view).menu as MenuBuilder
        // Searches every item of every submenu for the German title and fires it as a tap would.
        // It throws if a top-level item has no submenu or if no item matches.
        fun click(title: String) {
            val item = (0 until menu.size()).flatMap { i -> menu.getItem(i).subMenu!!.let { sub -> (0 until sub.size()).map { sub.getItem(it) } } }
                .first { it.title.toString() == title }
            menu.performItemAction(item, 0)
            idle()
        }
        click("Angebote")
        assertTrue(activity.loadedUrl()!!.startsWith("${base}de/angebote?"))
        click("Einstellungen")
        assertTrue(activity.supportFragmentManager.findFragmentById(ViewIds.content_layout) is SettingsFragment)

        // Submitting the drawer layout's search bar loads the German search page for the query.
        val query = activity.findViewById<FloatingSearchView>(ViewIds.fsv_search_bar).findViewById<EditText>(com.arlib.floatingsearchview.R.id.search_bar_text)
        query.setText("tv")
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle()
        assertTrue(activity.loadedUrl()!!.startsWith("${base}de/search?query=tv"))
    }

    @Test
    fun thePagesJavaScriptBridgeReachesTheConsentSettings() {
        val activity = start().get()
        // The bridge is registered on the WebView under this name. _callHandler takes a handler
        // name, a callback id and an argument string.
        val bridge = shadowOf(activity.webView()).getJavascriptInterface("flutter_inappwebview") as JsBridge
        // The answer arrives as evaluated script that calls the callback stored at index 7 of
        // window.flutter_inappwebview.
        bridge._callHandler("getNativeAppConsentSettings", "7", "[]")
        idle()
        val script = shadowOf(activity.webView()).lastEvaluatedJavascript
        assertTrue(script, script.contains("window.flutter_inappwebview[7]("))

        // This handler replaces the content with the consent settings screen.
        bridge._callHandler("showNativeConsentSettings", "8", "[]")
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(ViewIds.content_layout) is ConsentSettingsScreenFragment)
    }

    @Test
    fun givenConsentShowsNoModalAndFilteredUrlsOpenInTheBrowser() {
        // The modal is marked as shown and the URL filter is published and fetched before start.
        // Counting the consent layer requests now lets the wait below detect the request made on
        // resume.
        component.consentSettingsRepository().saveConsentModalWasShown()
        component.firebaseRemoteConfig().reset()
        FirebaseRemoteConfig.publishTemplate(mapOf("url_filter_primary" to "[\"/partner/\"]"))
        component.remoteConfigManager().fetchRemoteConfig().blockingAwait()
        val consentLayers = shop.requests().count { it.contains("app_consent_layer") }
        val activity = start().get()
        // the consent layer is asked for again on resume; unchanged, it brings no modal
        awaitUntil { shop.requests().count { it.contains("app_consent_layer") } > consentLayers }
        idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("consent_modal"))

        while (shadowOf(activity).nextStartedActivity != null) continue
        // A URL whose path matches the filter pattern starts a browser view intent for exactly
        // that URL, and the web page stays on home.
        activity.openUrl("${base}de/partner/tv")
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("${base}de/partner/tv", browser.dataString)
        assertEquals(homeUrl(), activity.loadedUrl()!!.substringBefore("&"))
    }
}
