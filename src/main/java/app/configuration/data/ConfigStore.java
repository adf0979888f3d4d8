package app.configuration.data;

import com.ellelia.common.domain.configuration.model.AppVersion;
import com.ellelia.common.domain.configuration.model.ConfigurationParameter;
import com.ellelia.common.domain.configuration.model.ConfigurationParameterType;
import com.ellelia.common.domain.configuration.model.ConsentInformation;
import com.ellelia.common.domain.configuration.model.Feature;
import com.ellelia.common.domain.configuration.model.LocalizedEndpoint;
import com.ellelia.common.domain.configuration.model.LocalizedEndpointName;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The app configuration kept on the device (ConfigPrefsStore). Callers read and write some members
 * as properties under other names (features, information, lastModified, endpoints, ...): those are
 * given as default members over the stored ones.
 */
public interface ConfigStore {
    long getLastUpdatedAppConfig();

    void setLastUpdatedAppConfig(long time);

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

    LocalizedEndpoint getLocalizedEndpoint(LocalizedEndpointName name, Locale locale);

    LocalizedEndpoint getLocalizedEndpointByName(String name, Locale locale);

    ConfigurationParameter getConfigurationParameter(ConfigurationParameterType type);

    void setConfigurationParameter(ConfigurationParameter parameter);

    Locale getDefaultLocale();

    AppVersion getAppVersion();

    void setAppVersion(AppVersion version);

    List<ConsentInformation> getConsentInformation();

    void setConsentInformation(List<ConsentInformation> information);

    default long getLastModified() {
        return getLastUpdatedAppConfig();
    }

    default void setLastModified(long time) {
        setLastUpdatedAppConfig(time);
    }

    /** The latest app-rating date, null before the first. */
    default Date getFetchDate() {
        List<Date> dates = getAppRatingShownDates();
        return dates.isEmpty() ? null : Collections.max(dates);
    }

    default void setFetchDate(Date date) {
        addAppRatingShownDate(date);
    }

    default boolean isReady() {
        return shouldShowRateApp();
    }

    default List<ConsentInformation> getInformation() {
        return getConsentInformation();
    }

    default void setInformation(List<ConsentInformation> information) {
        setConsentInformation(information);
    }

    default List<ConsentInformation> consentInformationList() {
        return getConsentInformation();
    }

    default void saveConsentInformation(List<ConsentInformation> information) {
        setConsentInformation(information);
    }

    default Locale getLocale() {
        return getUserLocale();
    }

    default void setLocale(Locale locale) {
        setUserLocale(locale);
    }

    default Locale getCurrentLocale() {
        return getUserLocale();
    }

    default List<LocalizedEndpoint> getEndpoints() {
        return getLocalizedEndpoints();
    }

    default void setEndpoints(List<LocalizedEndpoint> endpoints) {
        setLocalizedEndpoints(endpoints);
    }

    default LocalizedEndpoint getLocalizedEndpoint(String name, Locale locale) {
        return getLocalizedEndpointByName(name, locale);
    }

    default ConfigurationParameter getParameter(ConfigurationParameterType type) {
        return getConfigurationParameter(type);
    }

    default void setParameter(ConfigurationParameter parameter) {
        setConfigurationParameter(parameter);
    }

    default AppVersion getVersion() {
        return getAppVersion();
    }

    default void setVersion(AppVersion version) {
        setAppVersion(version);
    }
}
