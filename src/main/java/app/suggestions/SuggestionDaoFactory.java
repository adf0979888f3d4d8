/*
 * Supplies a RecentSearchStorageRoom for Dagger, built anew on every get() around the
 * SuggestionDao fetched from the injected provider. The static createRecentSearchStorage does the
 * same with a DAO already in hand.
 */
package app.suggestions;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class SuggestionDaoFactory implements Factory {
  private final Provider provider;

  public SuggestionDaoFactory(Provider injectedProvider) {
    provider = injectedProvider;
  }

  public static SuggestionDaoFactory create(Provider injectedProvider) {
    return new SuggestionDaoFactory(injectedProvider);
  }

  public static RecentSearchStorageRoom createRecentSearchStorage(SuggestionDao suggestionDao) {
    return new RecentSearchStorageRoom(suggestionDao);
  }

  @Override
  public RecentSearchStorageRoom get() {
    return createRecentSearchStorage((SuggestionDao) provider.get());
  }
}
