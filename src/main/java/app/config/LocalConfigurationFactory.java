/*
 * Builds a ConfigPrefsStore for Dagger from sixteen injected providers: shared preferences, a
 * Moshi instance, mappers and JSON adapters for localized endpoints, locales, configuration
 * parameters, features and app versions, a date adapter and a consent-information mapper. The
 * constructor, or the static create, stores every provider. get() takes one value from each
 * provider, casts it to the expected type and passes all sixteen to the static
 * createConfiguration, which calls the ConfigPrefsStore constructor with them unchanged. The
 * providers are untyped, so one bound to the wrong type is only caught by a ClassCastException
 * when get() runs, not when the factory is built.
 */
package app.config;

import android.content.SharedPreferences;

import app.date.DateAdapter;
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
import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import javax.inject.Provider;
/**
 * Implements the raw dagger Factory interface, so get() can declare the concrete return type
 * ConfigPrefsStore as a covariant override.
 */
public final class LocalConfigurationFactory implements Factory {
  /**
   * Each field is named after what its provider yields, the type that get() casts it to.
   */
  private final Provider parameterMapperProvider;
  private final Provider featureMapperProvider;
  private final Provider dateAdapterProvider;
  private final Provider endpointNameMapperProvider;
  private final Provider endpointAdapterProvider;
  private final Provider featureAdapterProvider;
  private final Provider versionMapperProvider;
  private final Provider localeMapperProvider;
  private final Provider localeAdapterProvider;
  private final Provider localeConverterProvider;
  private final Provider parameterAdapterProvider;
  private final Provider preferencesProvider;
  private final Provider moshiProvider;

  private final Provider endpointMapperProvider;
  private final Provider consentInformationMapperProvider;
  private final Provider versionAdapterProvider;

  /**
   * Argument order is the contract: the n-th argument feeds the n-th parameter of
   * createConfiguration. For example, injectedProvider3 is stored as endpointMapperProvider and becomes the
   * third argument, the LocalizedEndpointMapper.
   */
  public LocalConfigurationFactory(Provider injectedProvider, Provider injectedProvider2, Provider injectedProvider3, Provider injectedProvider4, Provider injectedProvider5, Provider injectedProvider6, Provider injectedProvider7, Provider injectedProvider8, Provider injectedProvider9, Provider injectedProvider10, Provider injectedProvider11, Provider injectedProvider12, Provider injectedProvider13, Provider injectedProvider14, Provider injectedProvider15, Provider injectedProvider16) {
    // Fields are assigned here in argument order, not in the order they are declared. Only these
    // assignments decide which provider feeds which parameter of createConfiguration.
    preferencesProvider = injectedProvider;
    moshiProvider = injectedProvider2;
    endpointMapperProvider = injectedProvider3;
    endpointAdapterProvider = injectedProvider4;
    endpointNameMapperProvider = injectedProvider5;
    localeConverterProvider = injectedProvider6;
    localeMapperProvider = injectedProvider7;
    localeAdapterProvider = injectedProvider8;
    parameterMapperProvider = injectedProvider9;
    parameterAdapterProvider = injectedProvider10;
    featureMapperProvider = injectedProvider11;
    featureAdapterProvider = injectedProvider12;
    versionMapperProvider = injectedProvider13;
    versionAdapterProvider = injectedProvider14;
    dateAdapterProvider = injectedProvider15;
    consentInformationMapperProvider = injectedProvider16;
  }

  /**
   * Static counterpart of the constructor, forwarding the sixteen providers in the same order.
   */
  public static LocalConfigurationFactory create(Provider injectedProvider, Provider injectedProvider2, Provider injectedProvider3, Provider injectedProvider4, Provider injectedProvider5, Provider injectedProvider6, Provider injectedProvider7, Provider injectedProvider8, Provider injectedProvider9, Provider injectedProvider10, Provider injectedProvider11, Provider injectedProvider12, Provider injectedProvider13, Provider injectedProvider14, Provider injectedProvider15, Provider injectedProvider16) {
    return new LocalConfigurationFactory(injectedProvider, injectedProvider2, injectedProvider3, injectedProvider4, injectedProvider5, injectedProvider6, injectedProvider7, injectedProvider8, injectedProvider9, injectedProvider10, injectedProvider11, injectedProvider12, injectedProvider13, injectedProvider14, injectedProvider15, injectedProvider16);
  }

  /**
   * Needs no providers: it takes already-resolved dependencies and returns a new ConfigPrefsStore
   * on every call. The values go to the constructor in exactly the order received, so this
   * parameter list has to line up with that constructor's.
   */
  public static ConfigPrefsStore createConfiguration(SharedPreferences sharedPreferences, Moshi moshi, LocalizedEndpointMapper localizedEndpointMapper, LocalLocalizedEndpointJsonAdapter localLocalizedEndpointJsonAdapter, LocalizedEndpointNameMapper localizedEndpointNameMapper, LocaleConverter localeConverter, LocaleMapper localeMapper, LocalLocaleJsonAdapter localLocaleJsonAdapter, ConfigurationParameterMapper configurationParameterMapper, LocalConfigurationParameterJsonAdapter localConfigurationParameterJsonAdapter, FeatureMapper featureMapper, LocalFeatureJsonAdapter localFeatureJsonAdapter, AppVersionMapper appVersionMapper, LocalAppVersionJsonAdapter localAppVersionJsonAdapter, DateAdapter dateAdapter, ConsentInformationMapper consentInformationMapper) {
    return new ConfigPrefsStore(sharedPreferences, moshi, localizedEndpointMapper, localLocalizedEndpointJsonAdapter, localizedEndpointNameMapper, localeConverter, localeMapper, localLocaleJsonAdapter, configurationParameterMapper, localConfigurationParameterJsonAdapter, featureMapper, localFeatureJsonAdapter, appVersionMapper, localAppVersionJsonAdapter, dateAdapter, consentInformationMapper);
  }

  @Override
  public ConfigPrefsStore get() {
    // Each call resolves all sixteen providers again, left to right by Java's argument evaluation
    // (preferences first, consent mapper last), and yields a new ConfigPrefsStore. Whether the
    // dependencies themselves are shared between calls depends on how each provider was bound.
    return createConfiguration((SharedPreferences) preferencesProvider.get(), (Moshi) moshiProvider.get(), (LocalizedEndpointMapper) endpointMapperProvider.get(), (LocalLocalizedEndpointJsonAdapter) endpointAdapterProvider.get(), (LocalizedEndpointNameMapper) endpointNameMapperProvider.get(), (LocaleConverter) localeConverterProvider.get(), (LocaleMapper) localeMapperProvider.get(), (LocalLocaleJsonAdapter) localeAdapterProvider.get(), (ConfigurationParameterMapper) parameterMapperProvider.get(), (LocalConfigurationParameterJsonAdapter) parameterAdapterProvider.get(), (FeatureMapper) featureMapperProvider.get(), (LocalFeatureJsonAdapter) featureAdapterProvider.get(), (AppVersionMapper) versionMapperProvider.get(), (LocalAppVersionJsonAdapter) versionAdapterProvider.get(), (DateAdapter) dateAdapterProvider.get(), (ConsentInformationMapper) consentInformationMapperProvider.get());
  }
}
