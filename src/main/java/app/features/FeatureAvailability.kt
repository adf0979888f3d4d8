package app.features

/**
 * Whether a feature of the app is on (FeatureToggles decides it from Remote Config, the app
 * configuration and the device). Callers ask under several names: isEnabled, isAvailable and [].
 */
interface FeatureAvailability {
    fun isFeatureEnabled(feature: FeatureFlag): Boolean

    fun isEnabled(feature: FeatureFlag): Boolean = isFeatureEnabled(feature)

    fun isAvailable(feature: FeatureFlag): Boolean = isFeatureEnabled(feature)

    operator fun get(feature: FeatureFlag): Boolean = isFeatureEnabled(feature)
}
