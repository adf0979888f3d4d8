package app.suggestions.recent

import com.ellelia.suggestions.model.RecentSearchSuggestion
import com.ellelia.suggestions.model.Suggestion
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

/** The recent searches: saved queries, read back by prefix. */
interface SuggestionRepository {
    /** The recent searches that start with prefix, newest first, at most limit of them. */
    fun searchSuggestions(prefix: String, limit: Int): Maybe<List<Suggestion>>

    fun saveRecentSearch(suggestion: RecentSearchSuggestion): Completable
}
