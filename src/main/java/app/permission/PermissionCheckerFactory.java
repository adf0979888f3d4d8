package app.permission;

import android.content.Context;

import lb.c_2;

import vc.a_2;

/**
 * Each get() creates a new PermissionUtil from the provided Context.
 */
public final class PermissionCheckerFactory implements c_2 {
  private final a_2 contextProvider;

  public PermissionCheckerFactory(a_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PermissionUtil get() {
    return newChecker((Context) contextProvider.get());
  }

  public static PermissionCheckerFactory create(a_2 contextProvider) {
    return new PermissionCheckerFactory(contextProvider);
  }

  public static PermissionUtil newChecker(Context context) {
    return new PermissionUtil(context);
  }
}
