/*
 * Supplies the RecentSearchSuggestionDatabase by passing the Context from the held provider to the
 * module's provideDatabase on each get(). Its result type matches what RecentSearchDaoFactory
 * casts its own provider's value to.
 */
package app.suggestions2;




import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import android.content.Context;

import com.ellelia.suggestions.database.room.RecentSearchSuggestionDatabase;

public final class RecentSearchSuggestionDatabaseFactory implements Factory<RecentSearchSuggestionDatabase> {
  private final SuggestionsModule module;

  private final Provider contextProvider;

  public RecentSearchSuggestionDatabaseFactory(SuggestionsModule module, Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RecentSearchSuggestionDatabase get() {
    return provideRecentSearchSuggestionDatabase(module, (Context) contextProvider.get());
  }

  public static RecentSearchSuggestionDatabaseFactory create(SuggestionsModule module, 
      Provider contextProvider) {
    return new RecentSearchSuggestionDatabaseFactory(module, contextProvider);
  }

  public static RecentSearchSuggestionDatabase provideRecentSearchSuggestionDatabase(SuggestionsModule
       instance, Context context) {
    // The module's method is named provideDatabase; a null from it throws here instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.provideDatabase(context));
  }
}
