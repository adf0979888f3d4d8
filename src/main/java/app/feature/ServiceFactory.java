/*
 * Builds FeatureToggles for Dagger from five dependencies: a SettingsSource, an Android Context,
 * an IsFeatureEnabledUseCase, a PermissionUtil and an IsNotificationsEnabledUseCase. get()
 * resolves each provider once per call, casts the result and passes all five to the static
 * createService. createService constructs a new FeatureToggles with them in the same order, so
 * every get() returns a fresh instance.
 */
package app.feature;

import android.content.Context;

import app.configuration.IsFeatureEnabledUseCase;
import app.permission.PermissionUtil;
import app.remote.SettingsSource;
import app.settings2.IsNotificationsEnabledUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;
public final class ServiceFactory implements Factory {
  private final Provider settingsSourceProvider;
  private final Provider contextProvider;
  private final Provider isFeatureEnabledUseCaseProvider;
  private final Provider permissionUtilProvider;
  private final Provider isNotificationsEnabledUseCaseProvider;

  /**
   * Argument order matters. The first to fifth providers must supply SettingsSource, Context,
   * IsFeatureEnabledUseCase, PermissionUtil and IsNotificationsEnabledUseCase.
   */
  public ServiceFactory(Provider settingsSourceProvider, Provider contextProvider,
      Provider isFeatureEnabledUseCaseProvider, Provider permissionUtilProvider,
      Provider isNotificationsEnabledUseCaseProvider) {
    this.settingsSourceProvider = settingsSourceProvider;
    this.contextProvider = contextProvider;
    this.isFeatureEnabledUseCaseProvider = isFeatureEnabledUseCaseProvider;
    this.permissionUtilProvider = permissionUtilProvider;
    this.isNotificationsEnabledUseCaseProvider = isNotificationsEnabledUseCaseProvider;
  }

  /**
   * Static counterpart of the constructor, forwarding the five providers in the same order.
   */
  public static ServiceFactory create(
      Provider settingsSourceProvider, Provider contextProvider,
      Provider isFeatureEnabledUseCaseProvider, Provider permissionUtilProvider,
      Provider isNotificationsEnabledUseCaseProvider) {
    return new ServiceFactory(settingsSourceProvider, contextProvider, isFeatureEnabledUseCaseProvider,
        permissionUtilProvider, isNotificationsEnabledUseCaseProvider);
  }

  /**
   * Unlike the DataSourceModule factories there is no null check here, because the result of new
   * is never null. This method does not check its arguments itself.
   */
  public static FeatureToggles createService(SettingsSource settingsSource, Context context,
      IsFeatureEnabledUseCase isFeatureEnabledUseCase, PermissionUtil permissionUtil,
      IsNotificationsEnabledUseCase isNotificationsEnabledUseCase) {
    return new FeatureToggles(settingsSource, context, isFeatureEnabledUseCase, permissionUtil,
        isNotificationsEnabledUseCase);
  }

  @Override
  public FeatureToggles get() {
    // Providers are resolved left to right, settingsSource first. Any provider bound to an
    // unexpected type throws ClassCastException at its cast.
    return createService((SettingsSource) settingsSourceProvider.get(), (Context) contextProvider.get(),
        (IsFeatureEnabledUseCase) isFeatureEnabledUseCaseProvider.get(), (PermissionUtil) permissionUtilProvider.get(),
        (IsNotificationsEnabledUseCase) isNotificationsEnabledUseCaseProvider.get());
  }
}
