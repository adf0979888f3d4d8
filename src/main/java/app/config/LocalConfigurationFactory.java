package app.config;

import android.content.SharedPreferences;

import app.adapter.DateAdapter;
import app.locale2.LocaleConverter;
import app.mapper.AppVersionMapper;
import app.mapper.ConfigurationParameterMapper;
import app.mapper.ConsentInformationMapper;
import app.mapper.FeatureMapper;
import app.mapper.LocaleMapper;
import app.mapper.LocalizedEndpointMapper;
import app.mapper.LocalizedEndpointNameMapper;

import com.ellelia.common.local.configuration.model.LocalAppVersionJsonAdapter;
import com.ellelia.common.local.configuration.model.LocalConfigurationParameterJsonAdapter;
import com.ellelia.common.local.configuration.model.LocalFeatureJsonAdapter;
import com.ellelia.common.local.configuration.model.LocalLocaleJsonAdapter;
import com.ellelia.common.local.configuration.model.LocalLocalizedEndpointJsonAdapter;
import com.squareup.moshi.r_2;

import lb.c_2;
import vc.a_2;

/**
 * Builds a new ConfigPrefsStore from sixteen providers on every get() call.
 */
public final class LocalConfigurationFactory implements c_2 {
  /**
   * Field names do not describe what each provider yields. For example, storeProvider yields a
   * LocalizedEndpointMapper and suggestionProvider a ConsentInformationMapper. Go by the cast in
   * get().
   */
  private final a_2 cacheProvider;
  private final a_2 clientProvider;
  private final a_2 clockProvider;
  private final a_2 dataProvider;
  private final a_2 endpointAdapterProvider;
  private final a_2 featureAdapterProvider;
  private final a_2 featureProvider;
  private final a_2 localeAdapterProvider;
  private final a_2 localeProvider;
  private final a_2 mapperProvider;
  private final a_2 parameterAdapterProvider;
  private final a_2 preferencesProvider;
  private final a_2 registryProvider;

  private final a_2 storeProvider;
  private final a_2 suggestionProvider;
  private final a_2 versionAdapterProvider;

  /**
   * Argument order is the contract: the n-th argument feeds the n-th parameter of
   * createConfiguration. For example, injectedProvider3 is stored as storeProvider and becomes the
   * third argument, the LocalizedEndpointMapper.
   */
  public LocalConfigurationFactory(a_2 injectedProvider, a_2 injectedProvider2, a_2 injectedProvider3, a_2 injectedProvider4, a_2 injectedProvider5, a_2 injectedProvider6, a_2 injectedProvider7, a_2 injectedProvider8, a_2 injectedProvider9, a_2 injectedProvider10, a_2 injectedProvider11, a_2 injectedProvider12, a_2 injectedProvider13, a_2 injectedProvider14, a_2 injectedProvider15, a_2 injectedProvider16) {
    preferencesProvider = injectedProvider;
    registryProvider = injectedProvider2;
    storeProvider = injectedProvider3;
    endpointAdapterProvider = injectedProvider4;
    dataProvider = injectedProvider5;
    mapperProvider = injectedProvider6;
    localeAdapterProvider = injectedProvider7;
    localeProvider = injectedProvider8;
    cacheProvider = injectedProvider9;
    parameterAdapterProvider = injectedProvider10;
    clientProvider = injectedProvider11;
    featureAdapterProvider = injectedProvider12;
    featureProvider = injectedProvider13;
    versionAdapterProvider = injectedProvider14;
    clockProvider = injectedProvider15;
    suggestionProvider = injectedProvider16;
  }

  /**
   * Mirrors the constructor; keep both parameter lists in the same order.
   */
  public static LocalConfigurationFactory create(a_2 injectedProvider, a_2 injectedProvider2, a_2 injectedProvider3, a_2 injectedProvider4, a_2 injectedProvider5, a_2 injectedProvider6, a_2 injectedProvider7, a_2 injectedProvider8, a_2 injectedProvider9, a_2 injectedProvider10, a_2 injectedProvider11, a_2 injectedProvider12, a_2 injectedProvider13, a_2 injectedProvider14, a_2 injectedProvider15, a_2 injectedProvider16) {
    return new LocalConfigurationFactory(injectedProvider, injectedProvider2, injectedProvider3, injectedProvider4, injectedProvider5, injectedProvider6, injectedProvider7, injectedProvider8, injectedProvider9, injectedProvider10, injectedProvider11, injectedProvider12, injectedProvider13, injectedProvider14, injectedProvider15, injectedProvider16);
  }

  /**
   * Passes all sixteen collaborators straight to ConfigPrefsStore in the same order. Endpoint,
   * locale, parameter, feature and version each arrive as a mapper plus a JSON adapter.
   */
  public static ConfigPrefsStore createConfiguration(SharedPreferences sharedPreferences, r_2 moshi, LocalizedEndpointMapper localizedEndpointMapper, LocalLocalizedEndpointJsonAdapter localLocalizedEndpointJsonAdapter, LocalizedEndpointNameMapper localizedEndpointNameMapper, LocaleConverter localeConverter, LocaleMapper localeMapper, LocalLocaleJsonAdapter localLocaleJsonAdapter, ConfigurationParameterMapper configurationParameterMapper, LocalConfigurationParameterJsonAdapter localConfigurationParameterJsonAdapter, FeatureMapper featureMapper, LocalFeatureJsonAdapter localFeatureJsonAdapter, AppVersionMapper appVersionMapper, LocalAppVersionJsonAdapter localAppVersionJsonAdapter, DateAdapter dateAdapter, ConsentInformationMapper consentInformationMapper) {
    return new ConfigPrefsStore(sharedPreferences, moshi, localizedEndpointMapper, localLocalizedEndpointJsonAdapter, localizedEndpointNameMapper, localeConverter, localeMapper, localLocaleJsonAdapter, configurationParameterMapper, localConfigurationParameterJsonAdapter, featureMapper, localFeatureJsonAdapter, appVersionMapper, localAppVersionJsonAdapter, dateAdapter, consentInformationMapper);
  }

  /**
   * Queries each provider once per call, in constructor order. Adding a dependency means changing
   * the constructor, create, createConfiguration and this call together.
   */
  @Override
  public ConfigPrefsStore get() {
    return createConfiguration((SharedPreferences) preferencesProvider.get(), (r_2) registryProvider.get(), (LocalizedEndpointMapper) storeProvider.get(), (LocalLocalizedEndpointJsonAdapter) endpointAdapterProvider.get(), (LocalizedEndpointNameMapper) dataProvider.get(), (LocaleConverter) mapperProvider.get(), (LocaleMapper) localeAdapterProvider.get(), (LocalLocaleJsonAdapter) localeProvider.get(), (ConfigurationParameterMapper) cacheProvider.get(), (LocalConfigurationParameterJsonAdapter) parameterAdapterProvider.get(), (FeatureMapper) clientProvider.get(), (LocalFeatureJsonAdapter) featureAdapterProvider.get(), (AppVersionMapper) featureProvider.get(), (LocalAppVersionJsonAdapter) versionAdapterProvider.get(), (DateAdapter) clockProvider.get(), (ConsentInformationMapper) suggestionProvider.get());
  }
}
