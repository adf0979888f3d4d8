package app.permission;

import androidx.fragment.app.FragmentActivity;

import lb.c_2;

import vc.a_2;

/**
 * Despite the class name, get() returns a new StoragePermissionChecker each time.
 */
public final class PermissionRequesterFactory implements c_2 {
  private final a_2 activityProvider;

  private final a_2 checkerProvider;

  public PermissionRequesterFactory(a_2 activityProvider,
                                    a_2 checkerProvider) {
    this.activityProvider = activityProvider;
    this.checkerProvider = checkerProvider;
  }

  @Override
  public StoragePermissionChecker get() {
    // The first provider must yield a FragmentActivity and the second a PermissionUtil; otherwise
    // ClassCastException.
    return newRequester((FragmentActivity) activityProvider.get(), (PermissionUtil) checkerProvider.get());
  }

  public static PermissionRequesterFactory create(a_2 activityProvider,
                                                  a_2 checkerProvider) {
    return new PermissionRequesterFactory(activityProvider, checkerProvider);
  }

  public static StoragePermissionChecker newRequester(FragmentActivity activity,
                                                      PermissionUtil checker) {
    return new StoragePermissionChecker(activity, checker);
  }
}
