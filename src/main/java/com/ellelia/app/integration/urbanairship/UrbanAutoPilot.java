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

/**
 * Urban Airship autopilot. It attaches a PushNotificationListener to the airship instance and
 * builds the config options from app resources.
 */
public class UrbanAutoPilot extends Autopilot {

  @Override public void a(UAirship airship) {
    PushNotificationListener pushListener = new PushNotificationListener();
    airship.w().T(pushListener);
  }

  /**
   * Creates a fresh builder on every call. Subclasses can override createConfigBuilder to change
   * options before they are built.
   */
  @Override public AirshipConfigOptions f(Context context) {
    return createConfigBuilder(context).M();
  }

  protected AirshipConfigOptions.Builder createConfigBuilder(Context context) {
    Resources resources = context.getResources();

    HostUrls hostUrls =
        new HostUrls(context.getString(Strings.host_pattern));

    // Development and production credentials are both set. The in-production flag comes from a
    // boolean resource.
    return new AirshipConfigOptions.Builder()
        .j0(resources.getBoolean(Bools.urban_airship_in_production))

        // Development app credentials
        .d0(resources.getString(Strings.urban_airship_development_app_key))
        .e0(resources.getString(Strings.urban_airship_development_app_secret))

        // Production app credentials
        .p0(resources.getString(Strings.urban_airship_production_app_key))
        .q0(resources.getString(Strings.urban_airship_production_app_secret))
        .w0((String[]) hostUrls.getUrls().toArray(new String[0]))
        .y0(new String[]{"*"})
        .x0(new String[]{"*"})

        .n0(Drawables.ic_notification_small);
  }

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
