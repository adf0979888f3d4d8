/*
 * Drives the category browser under Robolectric against a local test server. It taps rows through
 * the ListView, follows levels and back presses, and checks the names and header shown and the
 * URLs the activity opens. It also covers behaviour once the server stops, and which taps reach
 * analytics or the push service depending on consent.
 */
package app.categories

import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import app.configuration.SaveUserSelectedLocaleUseCase
import app.di4.AppComponentFactory
import app.resources.ViewIds
import com.ellelia.app.application.view.MainApplication
import com.ellelia.categories.Category
import com.ellelia.feature.domain.usecase.OptInConsentCategoryUseCase.CategoryOptInParams
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.analytics.GoogleAnalyticsUtil
import host.AppTestRunner
import host.FirebaseAnalyticsRecorder
import host.NavigatorActivity
import host.awaitUntil
import host.PushRecorder
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer
import java.util.Locale

/** The category browser, hosted through CategoryRouter in a plain activity that stands in for MainActivity. */
@RunWith(AppTestRunner::class)
class CategoryNavigationFragmentTest {

    private val shop = ShopServer.start()
    /**
     * Tracks whether the server still runs, so a test that stopped it early does not stop it again
     * in tearDown.
     */
    private var shopRunning = true
    private val component get() = (RuntimeEnvironment.getApplication() as MainApplication).component as AppComponentFactory
    private lateinit var activity: NavigatorActivity

    // What the app tells the push service.
    private val pushCalls = PushRecorder(component).calls

    // What the app tells Firebase Analytics.
    private val analytics = FirebaseAnalyticsRecorder()

    @Before
    fun setUp() {
        // Remote Config is reset and fetched, the app config updated and the German locale saved
        // before the activity is built, so the browser loads German names.
        component.firebaseRemoteConfig().reset()
        component.remoteConfigManager().fetchRemoteConfig().blockingAwait()
        component.updateAppConfigUseCase().execute().subscribeOn(Schedulers.io()).blockingAwait()
        component.saveUserSelectedLocaleUseCase().execute(SaveUserSelectedLocaleUseCase.Params(Locale.GERMANY))
        activity = Robolectric.buildActivity(NavigatorActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        analytics.stop()
        stopShop()
        FirebaseRemoteConfig.publishTemplate(emptyMap())
    }

    private fun stopShop() {
        if (shopRunning) shop.stop()
        shopRunning = false
    }

    /**
     * Null until navigateToRoot has put the fragment in the content container.
     */
    private fun page() = activity.supportFragmentManager.findFragmentById(android.R.id.content) as CategoryNavigationFragment?

    private fun list() = page()!!.requireView().findViewById<ListView>(ViewIds.lvCategories)

    private fun shown() = list().adapter.let { rows -> (0 until rows.count).map { (rows.getItem(it) as Category).name } }

    private fun title() = page()!!.requireView().findViewById<TextView>(ViewIds.btParentCategory).text.toString()

    private fun loading() = page()!!.requireView().findViewById<View>(ViewIds.pgLoading).visibility == View.VISIBLE

    /** Opens the browser's top level, as MainActivity does through CategoryRouter, and waits until it has loaded. */
    private fun openBrowser(loaded: () -> Boolean = { title().isNotEmpty() }) {
        // Reaches the fragment the way the app does, through the router into the content
        // container.
        component.categoryRouter(activity.supportFragmentManager, android.R.id.content, activity).navigateToRoot()
        // Done when the page exists, its progress is gone and the given check holds; by default
        // the check is that the header title is filled.
        awaitUntil { page() != null && !loading() && loaded() }
    }

    /** Taps the row of that name and waits until the next level has loaded or a URL was opened. */
    private fun tap(name: String) {
        val current = page()
        // Counting URLs before the tap tells a leaf, which opens a URL, apart from a row that
        // opens a new level.
        val urls = activity.opened.size
        val position = shown().indexOf(name)
        list().performItemClick(list().adapter.getView(position, null, list()), position, position.toLong())
        // A new level counts as loaded once a different fragment is shown, no longer loading, with
        // a title.
        awaitUntil { (page() !== current && !loading() && title().isNotEmpty()) || activity.opened.size > urls }
    }

    private fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        // Idles the main looper so the back press has taken effect before the next assertion.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theBrowserShowsTheTopCategoriesOpensALevelForARowWithChildrenAndTheUrlOfALeaf() {
        openBrowser()
        assertEquals(listOf("TV & Audio", "Computer & Büro", "Haushalt"), shown())
        // The top level's header reads the all-categories title rather than a category name.
        assertEquals("Alle Kategorien", title())

        tap("TV & Audio")
        assertEquals(listOf("Fernseher", "Kopfhörer", "Lautsprecher"), shown())
        assertEquals("TV & Audio", title())
        tap("Fernseher")
        assertEquals(listOf("OLED-Fernseher", "QLED-Fernseher"), shown())
        assertEquals("Fernseher", title())

        // A leaf opens its page (the shop's own http address upgraded to https); the level stays.
        tap("OLED-Fernseher")
        assertEquals(listOf("https://localhost:8443/de/category/oled-fernseher"), activity.opened)
        assertEquals("Fernseher", title())
        // The header opens the current category's page.
        page()!!.requireView().findViewById<TextView>(ViewIds.btParentCategory).performClick()
        // The header click's URL is compared against the server's base address as it is, unlike
        // the leaf's.
        awaitUntil { activity.opened.size == 2 }
        assertEquals(shop.baseUrl() + "de/category/fernseher", activity.opened.last())

        // Back pops one level, restoring both the parent title and its rows.
        back()
        assertEquals("TV & Audio", title())
        assertEquals(listOf("Fernseher", "Kopfhörer", "Lautsprecher"), shown())
    }

    @Test
    fun theStoredTreeStillShowsWhenTheServerIsGone() {
        openBrowser()
        // The first open stored the tree; with the server stopped, the second open has to come
        // from storage.
        stopShop()

        openBrowser()
        assertEquals(listOf("TV & Audio", "Computer & Büro", "Haushalt"), shown())
        tap("Haushalt")
        assertEquals(listOf("Küchengeräte", "Staubsauger"), shown())
        tap("Staubsauger")
        // A leaf still opens its URL; the list holds one entry since this test opened nothing
        // before.
        assertEquals(listOf("https://localhost:8443/de/category/staubsauger"), activity.opened)
    }

    @Test
    fun withNothingStoredAndNoServerTheListStaysEmptyAndTheProgressGoes() {
        stopShop()
        // The title never fills here, so the wait only needs the progress gone.
        openBrowser(loaded = { true })
        assertEquals(emptyList<String>(), shown())
        assertEquals("", title())
    }

    @Test
    fun theHeadersClickIsTrackedOnlyWithTheAnalyticsConsent() {
        openBrowser()
        tap("TV & Audio")
        page()!!.requireView().findViewById<TextView>(ViewIds.btParentCategory).performClick()
        // This header click, made before consent, must not produce a TopCategoryNav event.
        awaitUntil { activity.opened.size == 1 }

        component.optInConsentCategoryUseCase().optInCategory(CategoryOptInParams("analytics", true))
        tap("Fernseher")
        // Waits for the event, then checks it is the only one; its label joins the parent and the
        // tapped row with a bar.
        awaitUntil { analytics.events("TopCategoryNav").any { it.getString(GoogleAnalyticsUtil.LABEL) == "TV & Audio|Fernseher" } }
        assertEquals(listOf("TV & Audio|Fernseher"), analytics.events("TopCategoryNav").map { it.getString(GoogleAnalyticsUtil.LABEL) })
    }

    @Test
    fun aTapSetsThePushTagOnlyWithTheMarketingConsent() {
        openBrowser()
        tap("Computer & Büro")
        assertTrue(pushCalls.none { it.startsWith("addTag") })

        // Back to the top level so the same row can be tapped again after consent.
        back()
        component.optInConsentCategoryUseCase().optInCategory(CategoryOptInParams("marketing", true))
        tap("Computer & Büro")
        // Exactly one addTag, carrying the tapped category's name; the earlier tap added none.
        assertEquals(listOf("addTag(Computer & Büro)"), pushCalls.filter { it.startsWith("addTag") })
    }
}
