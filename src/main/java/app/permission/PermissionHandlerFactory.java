package app.permission;

import androidx.fragment.app.FragmentActivity;

import app.translation4.BatchTranslateUseCase;

import lb.c_2;

import vc.a_2;

/**
 * Builds a new LocationPermissionRequester on each get(); no instance is shared.
 */
public final class PermissionHandlerFactory implements c_2 {
  private final a_2 activityProvider;

  private final a_2 checkerProvider;

  private final a_2 presenterProvider;

  /**
   * All three arguments share one type, so their order must match the order used in get().
   */
  public PermissionHandlerFactory(a_2 activityProvider,
                                  a_2 checkerProvider,
                                  a_2 presenterProvider) {
    this.activityProvider = activityProvider;
    this.checkerProvider = checkerProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public LocationPermissionRequester get() {
    // The third provider must yield a BatchTranslateUseCase despite its name; any other type
    // throws ClassCastException.
    return newHandler((FragmentActivity) activityProvider.get(), (PermissionUtil) checkerProvider.get(), (BatchTranslateUseCase) presenterProvider.get());
  }

  public static PermissionHandlerFactory create(a_2 activityProvider,
                                                a_2 checkerProvider,
                                                a_2 presenterProvider) {
    return new PermissionHandlerFactory(activityProvider, checkerProvider, presenterProvider);
  }

  public static LocationPermissionRequester newHandler(FragmentActivity activity,
                                                       PermissionUtil checker,
                                                       BatchTranslateUseCase presenter) {
    return new LocationPermissionRequester(activity, checker, presenter);
  }
}
