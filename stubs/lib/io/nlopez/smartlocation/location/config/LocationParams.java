package io.nlopez.smartlocation.location.config;

/**
 * Stand-in for SmartLocation's location settings (io.nlopez.smartlocation, not served here): how
 * often to ask for a location. Only the members that the app calls.
 */
public class LocationParams {
    /** A location every 2.5 s at most and every 150 m. */
    public static final LocationParams BEST_EFFORT = new LocationParams(2500, 150);

    /**
     * No accuracy is kept, unlike the library, whose BEST_EFFORT also asks for medium accuracy.
     */
    private final long interval;
    private final float distance;

    LocationParams(long interval, float distance) {
        this.interval = interval;
        this.distance = distance;
    }

    public long getInterval() {
        return interval;
    }

    public float getDistance() {
        return distance;
    }
}
