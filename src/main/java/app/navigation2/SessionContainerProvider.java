package app.navigation2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() wraps a NavigationActionMapper from controllerProvider in a new
 * NavigationEntryMapper. Nothing is cached here.
 */
public final class SessionContainerProvider implements Factory<NavigationEntryMapper> {
  private final Provider<NavigationActionMapper> controllerProvider;

  public SessionContainerProvider(Provider<NavigationActionMapper> controllerProvider) {
    this.controllerProvider = controllerProvider;
  }

  public static SessionContainerProvider create(
      Provider<NavigationActionMapper> controllerProvider) {
    return new SessionContainerProvider(controllerProvider);
  }

  public static NavigationEntryMapper provideContainer(NavigationActionMapper controller) {
    return new NavigationEntryMapper(controller);
  }

  @Override
  public NavigationEntryMapper get() {
    return provideContainer(controllerProvider.get());
  }
}
