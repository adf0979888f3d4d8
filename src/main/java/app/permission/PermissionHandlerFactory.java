package app.permission;

import androidx.fragment.app.FragmentActivity;

import app.translation4.BatchTranslateUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;
/**
 * Builds a new LocationPermissionRequester on each get(); no instance is shared.
 */
public final class PermissionHandlerFactory implements Factory {
  private final Provider activityProvider;

  private final Provider checkerProvider;

  private final Provider presenterProvider;

  /**
   * All three arguments share one type, so their order must match the order used in get().
   */
  public PermissionHandlerFactory(Provider activityProvider,
                                  Provider checkerProvider,
                                  Provider presenterProvider) {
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

  public static PermissionHandlerFactory create(Provider activityProvider,
                                                Provider checkerProvider,
                                                Provider presenterProvider) {
    return new PermissionHandlerFactory(activityProvider, checkerProvider, presenterProvider);
  }

  public static LocationPermissionRequester newHandler(FragmentActivity activity,
                                                       PermissionUtil checker,
                                                       BatchTranslateUseCase presenter) {
    return new LocationPermissionRequester(activity, checker, presenter);
  }
}
