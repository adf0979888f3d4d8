/*
 * One query: callers pass a flag and get a plain Boolean back.
 */
package app.features

/**
 * Whether a feature of the app is on (FeatureToggles decides it from Remote Config, the app
 * configuration and the device).
 */
interface FeatureAvailability {
    fun isFeatureEnabled(feature: FeatureFlag): Boolean
}
