/*
 * Supplies a LocationPermissionRequester on each get() call, built from an activity, a
 * PermissionUtil and a BatchTranslateUseCase taken from three providers at that moment. create
 * only stores the providers; newHandler is the direct constructor call, usable when the three
 * values are already at hand.
 */
package app.permission;

import androidx.fragment.app.FragmentActivity;

import app.translation4.BatchTranslateUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class PermissionHandlerFactory implements Factory {
  private final Provider activityProvider;

  private final Provider checkerProvider;

  private final Provider translateUseCaseProvider;

  /**
   * Argument order matters: get() casts each provider's value by position, so swapped providers
   * fail only when get() runs.
   */
  public PermissionHandlerFactory(Provider activityProvider,
                                  Provider checkerProvider,
                                  Provider translateUseCaseProvider) {
    this.activityProvider = activityProvider;
    this.checkerProvider = checkerProvider;
    this.translateUseCaseProvider = translateUseCaseProvider;
  }

  @Override
  public LocationPermissionRequester get() {
    // The third provider must yield a BatchTranslateUseCase; any other type throws
    // ClassCastException.
    return newHandler((FragmentActivity) activityProvider.get(), (PermissionUtil) checkerProvider.get(), (BatchTranslateUseCase) translateUseCaseProvider.get());
  }

  public static PermissionHandlerFactory create(Provider activityProvider,
                                                Provider checkerProvider,
                                                Provider translateUseCaseProvider) {
    return new PermissionHandlerFactory(activityProvider, checkerProvider, translateUseCaseProvider);
  }

  /**
   * No provider is involved; the arguments go straight to the constructor in the same order.
   */
  public static LocationPermissionRequester newHandler(FragmentActivity activity,
                                                       PermissionUtil checker,
                                                       BatchTranslateUseCase translateUseCase) {
    return new LocationPermissionRequester(activity, checker, translateUseCase);
  }
}
