/*
 * Supplies the suggestions feature's dependencies: the Room-backed recent-search repository, its
 * DAO taken from a database obtained via getInstance, and a Fact Finder remote data source built
 * on the given Retrofit.
 */
package app.suggestions2

import android.content.Context
import app.factfinder.FactFinderSuggestionsApi
import app.suggestions.RecentSearchStorageRoom
import app.suggestions.SuggestionDao
import app.suggestions.recent.SuggestionRepository
import app.suggestions.remote.SuggestionDataSource
import com.ellelia.suggestions.database.room.RecentSearchSuggestionDatabase
import timber.log.Timber
import retrofit2.Retrofit
class SuggestionsModule {

    fun provideRecentSearchStorage(
        recentSearchStorageRoom: RecentSearchStorageRoom,
    ): SuggestionRepository {
        // The Room storage is returned as is and exposed only through the SuggestionRepository
        // interface.
        return recentSearchStorageRoom
    }

    fun provideRecentSearchDao(
        database: RecentSearchSuggestionDatabase,
    ): SuggestionDao {
        return database.suggestionDao()
    }

    fun provideDatabase(
        context: Context,
    ): RecentSearchSuggestionDatabase {
        // getInstance runs on every call, so whether callers share one database depends on that
        // method.
        return RecentSearchSuggestionDatabase.getInstance(context)
    }

    fun provideSuggestionsApi(
        retrofit: Retrofit,
    ): SuggestionDataSource {
        Timber.d("Providing suggestions via Fact Finder")
        return FactFinderSuggestionsApi(retrofit)
    }
}
