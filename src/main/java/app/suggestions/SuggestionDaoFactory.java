package app.suggestions;

import lb.c_2;
import vc.a_2;

public final class SuggestionDaoFactory implements c_2 {
  private final a_2 provider;

  public SuggestionDaoFactory(a_2 injectedProvider) {
    provider = injectedProvider;
  }

  public static SuggestionDaoFactory create(a_2 injectedProvider) {
    return new SuggestionDaoFactory(injectedProvider);
  }

  public static SuggestionRepository createDao(SuggestionDao suggestionDao) {
    return new SuggestionRepository(suggestionDao);
  }

  /**
   * Each call pulls a fresh SuggestionDao and builds a new SuggestionRepository.
   */
  @Override
  public SuggestionRepository get() {
    return createDao((SuggestionDao) provider.get());
  }
}
