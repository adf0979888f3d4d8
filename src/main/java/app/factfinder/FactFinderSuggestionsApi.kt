/*
 * Retrofit builds the service once per instance, and each searchSuggestions call forwards to it,
 * with the channel in the path and the query as a URL parameter.
 */
package app.factfinder

import app.suggestions.remote.SuggestionDataSource
import com.ellelia.suggestions.model.Suggestion
import io.reactivex.rxjava3.core.Single
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Search suggestions from the FACT-Finder suggest service of the shop's server: the suggestions of
 * a channel for a query, read by the app's Gson (kinds searchTerm and queryInCategory).
 */
class FactFinderSuggestionsApi(retrofit: Retrofit) : SuggestionDataSource {

    private val service = retrofit.create(SuggestService::class.java)

    override fun searchSuggestions(query: String, channel: String): Single<List<Suggestion>> =
        service.suggest(channel, query)

    interface SuggestService {
        // The path is relative to the Retrofit base URL, so channel de and query shoe request
        // rest/v4/suggest/de?query=shoe.
        @GET("rest/v4/suggest/{channel}")
        fun suggest(@Path("channel") channel: String, @Query("query") query: String): Single<List<Suggestion>>
    }
}
