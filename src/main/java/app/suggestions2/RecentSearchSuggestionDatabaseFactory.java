package app.suggestions2;

import android.content.Context;

import com.ellelia.suggestions.database.room.RecentSearchSuggestionDatabase;

/**
 * Each get() passes the provided Context to the module's provideDatabase. Whether a new database
 * is built each time is up to the module.
 */
public final class RecentSearchSuggestionDatabaseFactory implements lb.c_2<RecentSearchSuggestionDatabase> {
  private final SuggestionsModule module;

  private final vc.a_2 contextProvider;

  public RecentSearchSuggestionDatabaseFactory(SuggestionsModule module, vc.a_2 contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RecentSearchSuggestionDatabase get() {
    return provideRecentSearchSuggestionDatabase(module, (Context) contextProvider.get());
  }

  public static RecentSearchSuggestionDatabaseFactory create(SuggestionsModule module, 
      vc.a_2 contextProvider) {
    return new RecentSearchSuggestionDatabaseFactory(module, contextProvider);
  }

  /**
   * Static so the module call can be made without a factory instance.
   */
  public static RecentSearchSuggestionDatabase provideRecentSearchSuggestionDatabase(SuggestionsModule
       instance, Context context) {
    return lb.f_2.e(instance.provideDatabase(context));
  }
}
