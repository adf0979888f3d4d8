/*
 * Stateless factory for NavigationActionMapper. One shared factory instance is created on first
 * use through the holder class, and it hands out a new mapper on every get().
 */
package app.navigation2;

import dagger.internal.Factory;

public final class SessionStateProvider implements Factory<NavigationActionMapper> {
  public static SessionStateProvider getInstance() {
    return SessionStateHolder.INSTANCE;
  }

  public static NavigationActionMapper createActionMapper() {
    return new NavigationActionMapper();
  }

  @Override
  public NavigationActionMapper get() {
    return createActionMapper();
  }

  // Holds the lazily created shared instance.
  private abstract static class SessionStateHolder {
    /**
     * Class initialisation runs only once, so every getInstance() call returns this same object.
     */
    private static final SessionStateProvider INSTANCE = new SessionStateProvider();
  }
}
