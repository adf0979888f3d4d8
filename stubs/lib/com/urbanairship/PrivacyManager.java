package com.urbanairship;

/**
 * A stand-in for the Airship push SDK's privacy manager: the enabled features as bit flags.
 */
public class PrivacyManager {

    public static final int FEATURE_NONE = 0;

    /**
     * Starts with no feature enabled, whereas the library by default starts with all features
     * enabled.
     */
    private int enabledFeatures = FEATURE_NONE;

    public synchronized void enable(int... features) {
        for (int feature : features) {
            enabledFeatures |= feature;
        }
    }

    public synchronized void disable(int... features) {
        for (int feature : features) {
            enabledFeatures &= ~feature;
        }
    }

    /** True when every given feature is enabled. */
    public synchronized boolean isEnabled(int... features) {
        int all = FEATURE_NONE;
        for (int feature : features) {
            all |= feature;
        }
        return all != FEATURE_NONE && (enabledFeatures & all) == all;
    }
}
