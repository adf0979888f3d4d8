/*
 * Supplies a StoragePermissionChecker on each get() call, built from the activity and
 * PermissionUtil its two providers yield; newRequester is the direct constructor call, and create
 * only stores the providers.
 */
package app.permission;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class PermissionRequesterFactory implements Factory {
  private final Provider activityProvider;

  private final Provider checkerProvider;

  public PermissionRequesterFactory(Provider activityProvider,
                                    Provider checkerProvider) {
    this.activityProvider = activityProvider;
    this.checkerProvider = checkerProvider;
  }

  @Override
  public StoragePermissionChecker get() {
    // Providers yielding other types throw ClassCastException here rather than at construction.
    return newRequester((FragmentActivity) activityProvider.get(), (PermissionUtil) checkerProvider.get());
  }

  public static PermissionRequesterFactory create(Provider activityProvider,
                                                  Provider checkerProvider) {
    return new PermissionRequesterFactory(activityProvider, checkerProvider);
  }

  /**
   * Useful when both values already exist; nothing is cached between calls.
   */
  public static StoragePermissionChecker newRequester(FragmentActivity activity,
                                                      PermissionUtil checker) {
    return new StoragePermissionChecker(activity, checker);
  }
}
