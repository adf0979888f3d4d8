/*
 * Supplies the SuggestionRepository for recent searches by passing a RecentSearchStorageRoom from
 * the held provider to the module's provideRecentSearchStorage, whose non-null result becomes the
 * repository.
 */
package app.suggestions2;




import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.suggestions.RecentSearchStorageRoom;
import app.suggestions.recent.SuggestionRepository;

public final class SuggestionRepositoryFactory implements Factory<SuggestionRepository> {
  private final SuggestionsModule module;

  /**
   * Yields the RecentSearchStorageRoom given to the module; the field name does not say so, only
   * the cast in get() does.
   */
  private final Provider provider;

  public SuggestionRepositoryFactory(SuggestionsModule module,
      Provider provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * The provider must yield a RecentSearchStorageRoom, or the cast throws ClassCastException.
   */
  @Override
  public SuggestionRepository get() {
    return provideSuggestionRepository(module, (RecentSearchStorageRoom) provider.get());
  }

  public static SuggestionRepository provideSuggestionRepository(SuggestionsModule instance,
      RecentSearchStorageRoom recentSearchStorage) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideRecentSearchStorage(recentSearchStorage));
  }

  public static SuggestionRepositoryFactory create(SuggestionsModule module,
      Provider provider) {
    return new SuggestionRepositoryFactory(module, provider);
  }
}
