/*
 * Factory that creates a new NavigationCategoryMapper on each get(). Each call pulls a fresh value
 * from both the entry-mapper provider and the Clock provider, so any caching or sharing of those
 * two inputs depends on the providers themselves.
 */
package app.navigation2;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.common.clock.Clock;

public final class SessionCoordinatorProvider implements Factory<NavigationCategoryMapper> {
  private final Provider<NavigationEntryMapper> entryMapperProvider;

  private final Provider<Clock> clockProvider;

  public SessionCoordinatorProvider(Provider<NavigationEntryMapper> entryMapperProvider,
      Provider<Clock> clockProvider) {
    this.entryMapperProvider = entryMapperProvider;
    this.clockProvider = clockProvider;
  }

  public static SessionCoordinatorProvider create(
      Provider<NavigationEntryMapper> entryMapperProvider,
      Provider<Clock> clockProvider) {
    return new SessionCoordinatorProvider(entryMapperProvider, clockProvider);
  }

  /**
   * Static form for callers that already hold both values; get() delegates here after fetching
   * them.
   */
  public static NavigationCategoryMapper provideCategoryMapper(NavigationEntryMapper entryMapper,
      Clock clock) {
    return new NavigationCategoryMapper(entryMapper, clock);
  }

  @Override
  public NavigationCategoryMapper get() {
    // The entry mapper is fetched before the clock.
    return provideCategoryMapper(entryMapperProvider.get(), clockProvider.get());
  }
}
