package app.suggestions

import app.suggestions.recent.SuggestionRepository
import com.ellelia.suggestions.model.RecentSearchSuggestion
import com.ellelia.suggestions.model.Suggestion
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

/** The recent searches kept in Room (RecentSearchSuggestionDatabase) through SuggestionDao. */
class RecentSearchStorageRoom(private val suggestionDao: SuggestionDao) : SuggestionRepository {

    @Suppress("UNCHECKED_CAST")
    override fun searchSuggestions(prefix: String, limit: Int): Maybe<List<Suggestion>> =
        (suggestionDao.searchSuggestions(prefix, limit) as Single<List<SuggestionEntity>>)
            .map<List<Suggestion>> { entities -> entities.map { RecentSearchSuggestion(it.name, it.createdAt) } }
            .toMaybe()

    override fun saveRecentSearch(suggestion: RecentSearchSuggestion): Completable =
        Completable.fromAction { suggestionDao.insert(SuggestionEntity(suggestion.name, suggestion.createdAt)) }
}
