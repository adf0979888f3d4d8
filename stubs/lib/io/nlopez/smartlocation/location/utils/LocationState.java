package io.nlopez.smartlocation.location.utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * Stand-in for SmartLocation's location state (io.nlopez.smartlocation, not served here): which
 * location providers the device has switched on, read from Android's LocationManager. Only the
 * members that the app calls.
 */
public class LocationState {
    private final LocationManager locationManager;

    public LocationState(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public boolean isAnyProviderAvailable() {
        return isGpsAvailable() || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public boolean isGpsAvailable() {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
