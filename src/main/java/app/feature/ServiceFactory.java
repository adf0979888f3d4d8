package app.feature;

import android.content.Context;

import app.configuration.IsFeatureEnabledUseCase;
import app.permission.PermissionUtil;
import app.remote.SettingsSource;
import app.settings2.IsNotificationsEnabledUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;
public final class ServiceFactory implements Factory {
  private final Provider apiProvider;
  private final Provider contextProvider;
  private final Provider endpointProvider;
  private final Provider localeProvider;
  private final Provider preferencesProvider;

  /**
   * Argument order matters. The first to fifth providers must supply SettingsSource, Context,
   * IsFeatureEnabledUseCase, PermissionUtil and IsNotificationsEnabledUseCase, whatever the field
   * names say.
   */
  public ServiceFactory(Provider injectedProvider, Provider injectedProvider2,
      Provider injectedProvider3, Provider injectedProvider4,
      Provider injectedProvider5) {
    apiProvider = injectedProvider;
    contextProvider = injectedProvider2;
    endpointProvider = injectedProvider3;
    localeProvider = injectedProvider4;
    preferencesProvider = injectedProvider5;
  }

  public static ServiceFactory create(
      Provider injectedProvider, Provider injectedProvider2,
      Provider injectedProvider3, Provider injectedProvider4,
      Provider injectedProvider5) {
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
