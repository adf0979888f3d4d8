package io.nlopez.smartlocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import io.nlopez.smartlocation.location.config.LocationParams;
import io.nlopez.smartlocation.location.utils.LocationState;

/**
 * Stand-in for SmartLocation (io.nlopez.smartlocation:library, not served here): locations from
 * Android's LocationManager. The caller must hold a location permission, as with the library;
 * without one LocationManager throws SecurityException. Only the members that the app calls.
 */
public class SmartLocation {
    private final Context context;

    private SmartLocation(Context context) {
        this.context = context.getApplicationContext();
    }

    public static SmartLocation with(Context context) {
        return new SmartLocation(context);
    }

    public LocationControl location() {
        return new LocationControl(context);
    }

    public static class LocationControl {
        private final Context context;
        private final LocationManager locationManager;
        private LocationParams params = LocationParams.BEST_EFFORT;
        private boolean oneFix;

        LocationControl(Context context) {
            this.context = context;
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }

        public LocationControl config(LocationParams params) {
            this.params = params;
            return this;
        }

        /** Delivers one location, then stops listening. */
        public LocationControl oneFix() {
            oneFix = true;
            return this;
        }

        public LocationState state() {
            return new LocationState(context);
        }

        /** The newest location that an enabled provider already holds, or null. */
        public Location getLastLocation() {
            Location newest = null;
            // Asks only LocationManager's enabled providers, whereas the library's default
            // provider goes through Google Play Services' fused location and falls back to
            // LocationManager.
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) newest = location;
            }
            return newest;
        }

        /** Listens on the best enabled provider; nothing is delivered when none is enabled. */
        public void start(final OnLocationUpdatedListener listener) {
            // Only a one-fix listener ever removes itself here; the library's LocationControl also
            // has stop(), which this stub lacks, so continuous updates go on.
            String provider = bestProvider();
            if (provider == null) return;
            locationManager.requestLocationUpdates(provider, params.getInterval(), params.getDistance(), new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (oneFix) locationManager.removeUpdates(this);
                    listener.onLocationUpdated(location);
                }
            }, Looper.getMainLooper());
        }

        private String bestProvider() {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
                if (locationManager.isProviderEnabled(provider)) return provider;
            }
            return null;
        }
    }
}
