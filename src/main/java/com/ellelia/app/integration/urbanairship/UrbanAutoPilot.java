/*
 * Airship Autopilot that builds the Airship config from app resources and, once Airship is ready,
 * installs a PushNotificationListener on the push manager. The config carries the production flag,
 * development and production key and secret pairs, a URL allow list for the app host, wildcard
 * scopes for opening URLs and the JavaScript interface, and the small notification icon.
 */
package com.ellelia.app.integration.urbanairship;

import android.content.Context;
import android.content.res.Resources;

import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.Autopilot;
import com.urbanairship.UAirship;

import java.util.Arrays;
import java.util.List;

import airship.PushNotificationListener;

import app.resources.Bools;
import app.resources.Drawables;
import app.resources.Strings;

public class UrbanAutoPilot extends Autopilot {

  @Override public void onAirshipReady(UAirship airship) {
    PushNotificationListener pushListener = new PushNotificationListener();
    airship.getPushManager().setNotificationListener(pushListener);
  }

  @Override public AirshipConfigOptions createAirshipConfigOptions(Context context) {
    return createConfigBuilder(context).build();
  }

  /**
   * createAirshipConfigOptions builds whatever this returns, so an override can change the builder
   * before build is called.
   */
  protected AirshipConfigOptions.Builder createConfigBuilder(Context context) {
    Resources resources = context.getResources();

    HostUrls hostUrls =
        new HostUrls(context.getString(Strings.host_pattern));

    return new AirshipConfigOptions.Builder()
        .setInProduction(resources.getBoolean(Bools.urban_airship_in_production))

        // Development app credentials
        .setDevelopmentAppKey(resources.getString(Strings.urban_airship_development_app_key))
        .setDevelopmentAppSecret(resources.getString(Strings.urban_airship_development_app_secret))

        // Production app credentials
        .setProductionAppKey(resources.getString(Strings.urban_airship_production_app_key))
        .setProductionAppSecret(resources.getString(Strings.urban_airship_production_app_secret))
        .setUrlAllowList((String[]) hostUrls.getUrls().toArray(new String[0]))
        .setUrlAllowListScopeOpenUrl(new String[]{"*"})
        .setUrlAllowListScopeJavaScriptInterface(new String[]{"*"})

        .setNotificationIcon(Drawables.ic_notification_small);
  }

  /**
   * Turns one host string into allow-list entries for both schemes.
   */
  private static class HostUrls {

    private final String host;

    // The host with both the http and the https scheme
    List getUrls() {
      return Arrays.asList("http://" + host, "https://" + host);
    }

    private HostUrls(String host) {
      this.host = host;
    }
  }

}
