package com.urbanairship;

/**
 * A stand-in for the Airship push SDK's config options: the app key and secret in use follow the
 * in-production flag.
 */
public class AirshipConfigOptions {

    public final boolean inProduction;
    public final String appKey;
    public final String appSecret;
    public final String[] urlAllowList;
    public final String[] urlAllowListScopeJavaScriptInterface;
    public final String[] urlAllowListScopeOpenUrl;
    public final int notificationIcon;

    private AirshipConfigOptions(Builder builder) {
        inProduction = builder.inProduction;
        appKey = inProduction ? builder.productionAppKey : builder.developmentAppKey;
        appSecret = inProduction ? builder.productionAppSecret : builder.developmentAppSecret;
        urlAllowList = builder.urlAllowList;
        urlAllowListScopeJavaScriptInterface = builder.urlAllowListScopeJavaScriptInterface;
        urlAllowListScopeOpenUrl = builder.urlAllowListScopeOpenUrl;
        notificationIcon = builder.notificationIcon;
    }

    /**
     * The library's builder can also read airshipconfig.properties through applyDefaultProperties;
     * this stub's builder takes only the values set on it.
     */
    public static final class Builder {
        private boolean inProduction;
        private String developmentAppKey;
        private String developmentAppSecret;
        private String productionAppKey;
        private String productionAppSecret;
        private String[] urlAllowList = new String[0];
        private String[] urlAllowListScopeJavaScriptInterface = new String[0];
        private String[] urlAllowListScopeOpenUrl = new String[0];
        private int notificationIcon;

        public Builder setInProduction(boolean inProduction) {
            this.inProduction = inProduction;
            return this;
        }

        public Builder setDevelopmentAppKey(String developmentAppKey) {
            this.developmentAppKey = developmentAppKey;
            return this;
        }

        public Builder setDevelopmentAppSecret(String developmentAppSecret) {
            this.developmentAppSecret = developmentAppSecret;
            return this;
        }

        public Builder setProductionAppKey(String productionAppKey) {
            this.productionAppKey = productionAppKey;
            return this;
        }

        public Builder setProductionAppSecret(String productionAppSecret) {
            this.productionAppSecret = productionAppSecret;
            return this;
        }

        public Builder setUrlAllowList(String[] urlAllowList) {
            this.urlAllowList = urlAllowList;
            return this;
        }

        public Builder setUrlAllowListScopeJavaScriptInterface(String[] urls) {
            this.urlAllowListScopeJavaScriptInterface = urls;
            return this;
        }

        public Builder setUrlAllowListScopeOpenUrl(String[] urls) {
            this.urlAllowListScopeOpenUrl = urls;
            return this;
        }

        public Builder setNotificationIcon(int notificationIcon) {
            this.notificationIcon = notificationIcon;
            return this;
        }

        public AirshipConfigOptions build() {
            return new AirshipConfigOptions(this);
        }
    }
}
