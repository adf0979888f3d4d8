/*
 * Supplies a new PermissionUtil for each get() call, built from the Context that the single
 * provider yields at that moment; newChecker does the construction without providers.
 */
package app.permission;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class PermissionCheckerFactory implements Factory {
  private final Provider contextProvider;

  public PermissionCheckerFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PermissionUtil get() {
    // A non-Context value throws ClassCastException here.
    return newChecker((Context) contextProvider.get());
  }

  public static PermissionCheckerFactory create(Provider contextProvider) {
    return new PermissionCheckerFactory(contextProvider);
  }

  public static PermissionUtil newChecker(Context context) {
    return new PermissionUtil(context);
  }
}
