package app.suggestions2;

import app.suggestions.RecentSearchStorage;
import app.suggestions.recent.SuggestionRepository;

public final class SuggestionRepositoryFactory implements lb.c_2<SuggestionRepository> {
  private final SuggestionsModule module;

  private final vc.a_2 provider;

  public SuggestionRepositoryFactory(SuggestionsModule module,
      vc.a_2 provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * The provider must yield a RecentSearchStorage, or the cast throws ClassCastException.
   */
  @Override
  public SuggestionRepository get() {
    return provideSuggestionRepository(module, (RecentSearchStorage) provider.get());
  }

  /**
   * The module's provideRecentSearchStorage takes the storage and returns the SuggestionRepository
   * this factory is typed for.
   */
  public static SuggestionRepository provideSuggestionRepository(SuggestionsModule instance,
      RecentSearchStorage recentSearchStorage) {
    return lb.f_2.e(instance.provideRecentSearchStorage(recentSearchStorage));
  }

  public static SuggestionRepositoryFactory create(SuggestionsModule module,
      vc.a_2 provider) {
    return new SuggestionRepositoryFactory(module, provider);
  }
}
