package com.urbanairship;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * A stand-in for the Airship push SDK's Autopilot: the app names its subclass in the manifest
 * meta-data "com.urbanairship.autopilot"; automaticTakeOff creates it, asks it for the config
 * options and takes off with it as the ready callback.
 */
public class Autopilot implements UAirship.OnReadyCallback {

    public static final String AUTOPILOT_MANIFEST_KEY = "com.urbanairship.autopilot";

    public static void automaticTakeOff(Application application) {
        String className;
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            className = metaData == null ? null : metaData.getString(AUTOPILOT_MANIFEST_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            className = null;
        }
        if (className == null) {
            return;
        }
        Autopilot autopilot;
        try {
            autopilot = (Autopilot) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to create autopilot " + className, e);
        }
        UAirship.takeOff(application, autopilot.createAirshipConfigOptions(application), autopilot);
    }

    @Override
    public void onAirshipReady(UAirship airship) {
    }

    /**
     * Gives null, as the library's default does; there, null options make take-off read
     * airshipconfig.properties, while this stub's UAirship just keeps the null.
     */
    public AirshipConfigOptions createAirshipConfigOptions(Context context) {
        return null;
    }
}
