package app.feature;

import android.content.Context;

import app.configuration.IsFeatureEnabledUseCase;
import app.permission.PermissionUtil;
import app.remote.SettingsSource;
import app.settings2.IsNotificationsEnabledUseCase;
import lb.c_2;
import vc.a_2;

public final class ServiceFactory implements c_2 {
  private final a_2 apiProvider;
  private final a_2 contextProvider;
  private final a_2 endpointProvider;
  private final a_2 localeProvider;
  private final a_2 preferencesProvider;

  /**
   * Argument order matters. The first to fifth providers must supply SettingsSource, Context,
   * IsFeatureEnabledUseCase, PermissionUtil and IsNotificationsEnabledUseCase, whatever the field
   * names say.
   */
  public ServiceFactory(a_2 injectedProvider, a_2 injectedProvider2,
      a_2 injectedProvider3, a_2 injectedProvider4,
      a_2 injectedProvider5) {
    apiProvider = injectedProvider;
    contextProvider = injectedProvider2;
    endpointProvider = injectedProvider3;
    localeProvider = injectedProvider4;
    preferencesProvider = injectedProvider5;
  }

  public static ServiceFactory create(
      a_2 injectedProvider, a_2 injectedProvider2,
      a_2 injectedProvider3, a_2 injectedProvider4,
      a_2 injectedProvider5) {
    return new ServiceFactory(injectedProvider, injectedProvider2, injectedProvider3,
        injectedProvider4, injectedProvider5);
  }

  /**
   * Static so the same construction can run without a factory instance.
   */
  public static FeatureToggles createService(SettingsSource settingsSource, Context context,
      IsFeatureEnabledUseCase isFeatureEnabledUseCase, PermissionUtil permissionUtil,
      IsNotificationsEnabledUseCase isNotificationsEnabledUseCase) {
    return new FeatureToggles(settingsSource, context, isFeatureEnabledUseCase, permissionUtil,
        isNotificationsEnabledUseCase);
  }

  /**
   * Builds a new FeatureToggles on every call, querying each provider again in constructor order.
   */
  @Override
  public FeatureToggles get() {
    return createService((SettingsSource) apiProvider.get(), (Context) contextProvider.get(),
        (IsFeatureEnabledUseCase) endpointProvider.get(), (PermissionUtil) localeProvider.get(),
        (IsNotificationsEnabledUseCase) preferencesProvider.get());
  }
}
