/*
 * Getters and setters for each part of the app configuration kept on the device: features,
 * locales, localized endpoints, configuration parameters, app version and consent information. It
 * also keeps the time of the last update and the dates the rating prompt was shown.
 * networkModule.provideLocalDataSource wraps a ConfigPrefsStore as this store, and
 * provideConfigurationRepository pairs it with the server side.
 */
package app.configuration.data;

import com.ellelia.common.domain.configuration.model.AppVersion;
import com.ellelia.common.domain.configuration.model.ConfigurationParameter;
import com.ellelia.common.domain.configuration.model.ConfigurationParameterType;
import com.ellelia.common.domain.configuration.model.ConsentInformation;
import com.ellelia.common.domain.configuration.model.Feature;
import com.ellelia.common.domain.configuration.model.LocalizedEndpoint;
import com.ellelia.common.domain.configuration.model.LocalizedEndpointName;

import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The app configuration kept on the device (ConfigPrefsStore).
 */
public interface ConfigStore {
    long getLastUpdatedAppConfig();

    void setLastUpdatedAppConfig(long time);

    /**
     * Keeps one entry per showing, so getAppRatingShownDates returns every date, not only the last
     * one.
     */
    void addAppRatingShownDate(Date date);

    List<Date> getAppRatingShownDates();

    boolean shouldShowRateApp();

    List<Feature> getFeatures();

    void setFeatures(List<Feature> features);

    List<Locale> getAvailableLocales();

    void setAvailableLocales(List<Locale> locales);

    Locale getUserLocale();

    void setUserLocale(Locale locale);

    List<LocalizedEndpoint> getLocalizedEndpoints();

    void setLocalizedEndpoints(List<LocalizedEndpoint> endpoints);

    /**
     * Looks an endpoint up by its enum name for a locale; getLocalizedEndpointByName does the same
     * from the name's text.
     */
    LocalizedEndpoint getLocalizedEndpoint(LocalizedEndpointName name, Locale locale);

    LocalizedEndpoint getLocalizedEndpointByName(String name, Locale locale);

    ConfigurationParameter getConfigurationParameter(ConfigurationParameterType type);

    void setConfigurationParameter(ConfigurationParameter parameter);

    Locale getDefaultLocale();

    AppVersion getAppVersion();

    void setAppVersion(AppVersion version);

    List<ConsentInformation> getConsentInformation();

    void setConsentInformation(List<ConsentInformation> information);
}
