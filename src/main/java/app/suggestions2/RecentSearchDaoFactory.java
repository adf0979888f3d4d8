/*
 * Supplies the SuggestionDao for recent searches: get() takes a RecentSearchSuggestionDatabase
 * from the held provider and passes it to the module's provideRecentSearchDao, checking the result
 * for null.
 */
package app.suggestions2;




import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.suggestions.SuggestionDao;

import com.ellelia.suggestions.database.room.RecentSearchSuggestionDatabase;

public final class RecentSearchDaoFactory implements Factory<SuggestionDao> {
  private final SuggestionsModule module;

  private final Provider databaseProvider;

  public RecentSearchDaoFactory(SuggestionsModule module,
      Provider databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SuggestionDao get() {
    // The provider must yield a RecentSearchSuggestionDatabase, or this cast throws
    // ClassCastException before the module is reached.
    return provideRecentSearchDao(module,
        (RecentSearchSuggestionDatabase) databaseProvider.get());
  }

  public static RecentSearchDaoFactory create(SuggestionsModule module,
      Provider databaseProvider) {
    return new RecentSearchDaoFactory(module, databaseProvider);
  }

  public static SuggestionDao provideRecentSearchDao(SuggestionsModule instance,
      RecentSearchSuggestionDatabase database) {
    // Callable directly with an already built database, skipping the provider.
    return Preconditions.checkNotNullFromProvides(instance.provideRecentSearchDao(database));
  }
}
