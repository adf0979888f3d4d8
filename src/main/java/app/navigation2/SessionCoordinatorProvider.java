package app.navigation2;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.common.clock.Clock;

/**
 * Builds a new NavigationCategoryMapper on every get(), from a NavigationEntryMapper and a Clock
 * fetched from their providers each time.
 */
public final class SessionCoordinatorProvider implements Factory<NavigationCategoryMapper> {
  private final Provider<NavigationEntryMapper> containerProvider;

  /**
   * Despite its name, this field supplies the Clock.
   */
  private final Provider<Clock> settingsProvider;

  public SessionCoordinatorProvider(Provider<NavigationEntryMapper> containerProvider,
      Provider<Clock> settingsProvider) {
    this.containerProvider = containerProvider;
    this.settingsProvider = settingsProvider;
  }

  public static SessionCoordinatorProvider create(
      Provider<NavigationEntryMapper> containerProvider,
      Provider<Clock> settingsProvider) {
    return new SessionCoordinatorProvider(containerProvider, settingsProvider);
  }

  public static NavigationCategoryMapper provideCoordinator(NavigationEntryMapper container,
      Clock clock) {
    return new NavigationCategoryMapper(container, clock);
  }

  @Override
  public NavigationCategoryMapper get() {
    // The container is fetched before the clock.
    return provideCoordinator(containerProvider.get(), settingsProvider.get());
  }
}
