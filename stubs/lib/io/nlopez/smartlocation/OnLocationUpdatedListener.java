package io.nlopez.smartlocation;

import android.location.Location;

/** Stand-in for SmartLocation's listener (io.nlopez.smartlocation, not served here). */
public interface OnLocationUpdatedListener {
    void onLocationUpdated(Location location);
}
