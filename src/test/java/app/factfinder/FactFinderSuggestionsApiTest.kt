/*
 * Checks the search suggestion data source against the shop server's suggest endpoint. It covers
 * which channel is queried, how the answer becomes typed suggestions, and what happens on no match
 * or an unknown channel. suggest subscribes on the io scheduler and blocks until the list arrives.
 * The first test takes its channel from the refreshed configuration, while the second passes
 * channels directly and needs no refresh.
 */
package app.factfinder

import app.configuration.SaveUserSelectedLocaleUseCase
import app.di4.AppComponentFactory
import com.ellelia.app.application.view.MainApplication
import com.ellelia.suggestions.model.QueryInCategory
import com.ellelia.suggestions.model.SearchTerm
import com.ellelia.suggestions.model.SuggestionsCategoryAttributes
import host.AppTestRunner
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import shopserver.ShopServer
import java.util.Locale

@RunWith(AppTestRunner::class)
class FactFinderSuggestionsApiTest {

    private val shop = ShopServer.start()
    private val component get() = (RuntimeEnvironment.getApplication() as MainApplication).component as AppComponentFactory

    @After
    fun tearDown() = shop.stop()

    private fun suggest(query: String, channel: String) =
        component.suggestionDataSource().searchSuggestions(query, channel).subscribeOn(Schedulers.io()).blockingGet()

    @Test
    fun theConfiguredChannelsSuggestionsForTheQueryComeInTheirKinds() {
        component.updateAppConfigUseCase().execute().subscribeOn(Schedulers.io()).blockingAwait()
        // The channel is read from the configuration for the saved locale, so the en-GB channel is
        // queried.
        component.saveUserSelectedLocaleUseCase().execute(SaveUserSelectedLocaleUseCase.Params(Locale.forLanguageTag("en-GB")))

        val suggestions = suggest("ph", component.loadAutoCompletionChannelUseCase().execute())

        // The product name kind is not one the app shows: it is left out.
        assertEquals(listOf(SearchTerm("Philips"), SearchTerm("Phone Case"), SearchTerm("Photo Printer"),
            QueryInCategory("Philips Hue", SuggestionsCategoryAttributes("Smart Home/Lighting", "Lighting",
                "Philips Hue in Lighting", "12"))), suggestions)
        // Each suggestion's type string follows its kind: three search terms, then one query in a
        // category.
        assertEquals(listOf("searchTerm", "searchTerm", "searchTerm", "queryInCategory"), suggestions.map { it.type })
        // The request goes to the channel's path with the query as the first parameter, followed
        // by further parameters.
        assertTrue(shop.requests().last().startsWith("GET /rest/v4/suggest/app-en?query=ph&"))
    }

    @Test
    fun anotherChannelAnswersFromItsOwnListAndAnUnknownOneFails() {
        // The uppercase query still matches, and the de channel answers from its own list.
        assertEquals(listOf("Philips", "Phone Case", "Philips Hue"), suggest("PH", "app-de").map { it.name })
        // A query with no matches yields an empty list rather than an error.
        assertEquals(emptyList<Any>(), suggest("xyz", "app-de"))
        // An unknown channel makes the server answer 404, which surfaces as a Retrofit
        // HttpException carrying that code.
        assertEquals(404, runCatching { suggest("ph", "nope") }.exceptionOrNull().let { (it as HttpException).code() })
    }
}
