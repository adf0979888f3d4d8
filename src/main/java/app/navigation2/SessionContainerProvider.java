/*
 * Dagger-style factory that builds a NavigationEntryMapper around a NavigationActionMapper taken
 * from an injected provider. The static create and provideEntryMapper methods let callers build
 * the factory, or the mapper itself, without going through get().
 */
package app.navigation2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() wraps a NavigationActionMapper from actionMapperProvider in a new
 * NavigationEntryMapper. Nothing is cached here.
 */
public final class SessionContainerProvider implements Factory<NavigationEntryMapper> {
  private final Provider<NavigationActionMapper> actionMapperProvider;

  public SessionContainerProvider(Provider<NavigationActionMapper> actionMapperProvider) {
    this.actionMapperProvider = actionMapperProvider;
  }

  public static SessionContainerProvider create(
      Provider<NavigationActionMapper> actionMapperProvider) {
    return new SessionContainerProvider(actionMapperProvider);
  }

  /**
   * Static entry point for callers that already hold an action mapper; get() delegates here, so
   * both paths build the mapper the same way.
   */
  public static NavigationEntryMapper provideEntryMapper(NavigationActionMapper actionMapper) {
    return new NavigationEntryMapper(actionMapper);
  }

  @Override
  public NavigationEntryMapper get() {
    return provideEntryMapper(actionMapperProvider.get());
  }
}
