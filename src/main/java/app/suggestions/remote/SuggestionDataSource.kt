package app.suggestions.remote

import com.ellelia.suggestions.model.Suggestion
import io.reactivex.rxjava3.core.Single

/** The shop's search suggestions for a query in a channel. */
interface SuggestionDataSource {
    fun searchSuggestions(query: String, channel: String): Single<List<Suggestion>>
}
