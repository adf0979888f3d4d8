/*
 * Attaches the suggestions presenter to a floating search view in a bare activity and checks what
 * typing and submitting do. Recent searches are listed before the shop's suggestions, and a submit
 * saves the query and opens a search URL. A late answer to an older query is dropped, and a
 * one-letter query is rejected with an error row. setUp refreshes the config, selects German and
 * fetches remote config before it builds the presenter, so hints and messages come out in German.
 * Opened URLs are collected by the UrlNavigator handed to the presenter, and tearDown detaches the
 * presenter before stopping the server.
 */
package app.suggestions2

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import app.configuration.SaveUserSelectedLocaleUseCase
import app.di4.AppComponentFactory
import app.navigation.UrlNavigator
import app.resources.ViewIds
import com.arlib.floatingsearchview.FloatingSearchView
import com.ellelia.app.R
import com.ellelia.app.application.view.MainApplication
import host.AppTestRunner
import host.awaitUntil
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
import android.os.Looper
import com.sun.net.httpserver.HttpHandler
import java.util.concurrent.CountDownLatch
import java.util.Locale

@RunWith(AppTestRunner::class)
class SearchPresenterTest {

    private val shop = ShopServer.start()
    private val component get() = (RuntimeEnvironment.getApplication() as MainApplication).component as AppComponentFactory
    /**
     * Every URL the presenter asks to open, in order, including null if one is passed.
     */
    private val opened = mutableListOf<String?>()

    /**
     * The activity and the search view with its menu are built in field initialisers, before
     * setUp, so the presenter attaches to a view that is already on screen.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val searchView = FloatingSearchView(activity, Robolectric.buildAttributeSet()
        .addAttribute(R.attr.floatingSearch_menu, "@menu/menu_search").build()).also { activity.setContentView(it) }
    private val queryField = searchView.findViewById<EditText>(com.arlib.floatingsearchview.R.id.search_bar_text)
    private lateinit var presenter: SearchPresenter

    @Before
    fun setUp() {
        component.updateAppConfigUseCase().execute().subscribeOn(Schedulers.io()).blockingAwait()
        component.saveUserSelectedLocaleUseCase().execute(SaveUserSelectedLocaleUseCase.Params(Locale.forLanguageTag("de-DE")))
        component.remoteConfigManager().fetchRemoteConfig().blockingAwait()
        presenter = component.suggestionsPresenter(object : UrlNavigator {
            override fun openUrl(url: String?) {
                opened += url
            }
        })
        presenter.attach(app.search2.SearchPresenter(searchView))
    }

    @After
    fun tearDown() {
        presenter.detach()
        shop.stop()
    }

    /**
     * Suggestion rows are found by their body text view id anywhere in the search view's tree.
     */
    private fun rows(): List<TextView> = views(searchView).filter { it.id == ViewIds.body }.map { it as TextView }

    /**
     * Returns the view followed by all its descendants, depth first.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * Focusing first matches a user tapping the bar. setText replaces the whole text, so each call
     * sets the full query rather than appending to it.
     */
    private fun type(query: String) {
        searchView.setSearchFocused(true)
        queryField.setText(query)
    }

    /**
     * single fails unless exactly one view has the translated search description.
     */
    private fun searchIcon() = views(searchView).single { it.contentDescription == activity.getString(app.resources.Strings.search) }

    @Test
    fun typedTextShowsRecentSearchesFirstThenTheShopsAndASubmitSavesAndOpensTheSearch() {
        // The German hint appears only once translations have loaded, so the test waits for it
        // before typing.
        awaitUntil { queryField.hint == "Produkt suchen" }

        type("Phone Case")
        // A keyboard submit saves the query as a recent search, which is why it shows first in the
        // suggestions below. It also opens the German search URL, with the space encoded as a plus
        // sign.
        queryField.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        awaitUntil { opened.isNotEmpty() }
        assertTrue(opened.single()!!.startsWith(shop.baseUrl() + "de/search?query=Phone+Case&"))

        type("ph")
        // There are three rows: the saved search first, then the two shop suggestions. The third
        // row's parent also holds the category text.
        awaitUntil { rows().size == 3 }
        assertEquals(listOf("Phone Case", "Philips", "Philips Hue"), rows().map { it.text.toString() })
        val category = rows()[2].parent as View
        assertEquals("Beleuchtung", category.findViewById<TextView>(ViewIds.category).text.toString())
        assertTrue(shop.requests().any { it.startsWith("GET /rest/v4/suggest/app-de?query=ph") })
    }

    @Test
    fun theShopsLateAnswerToAnEarlierQueryDoesNotReplaceTheSuggestionsOfTheLatest() {
        // answer holds the handler until the test releases it, and answered signals that the held
        // response has been written.
        val answer = CountDownLatch(1)
        val answered = CountDownLatch(1)
        shop.route("/rest/v4/suggest/", HttpHandler { exchange ->
            try {
                answer.await()
                ShopServer.send(exchange, 200, "application/json", "[{\"name\": \"Philips\", \"type\": \"searchTerm\"}]")
            } finally {
                answered.countDown()
            }
        })
        type("ph")
        awaitUntil { shop.requests().any { it.contains("/suggest/app-de?query=ph") } }
        // One letter asks only the recent searches, which answer at once: nothing.
        type("l")
        // Waiting past the debounce and then idling lets the one-letter load finish and show its
        // empty result before the held answer is released.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()

        // This releases the held answer to the earlier query, waits until it is sent, and gives
        // the presenter time to receive it. The rows must stay empty because the newer query has
        // already replaced it.
        answer.countDown()
        answered.await()
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<TextView>(), rows())
    }

    @Test
    fun aOneLetterQueryShowsTheTranslatedErrorAndIsNeitherSavedNorOpened() {
        type("p")
        // The typed letter's (debounced) load has run: recent searches only, no request to the shop.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()

        // Clicking the search icon submits the single letter. The presenter answers with one red
        // German error row, and it neither saves the query nor opens anything.
        searchIcon().performClick()
        awaitUntil { rows().size == 1 }
        assertEquals("Bitte gib mindestens zwei Zeichen ein.", rows().single().text.toString())
        assertEquals(Color.RED, rows().single().currentTextColor)
        assertEquals(emptyList<String>(), opened)
        assertTrue(shop.requests().none { it.contains("/suggest/") })
    }
}
