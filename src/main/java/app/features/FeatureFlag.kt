/*
 * The constants are the keys that callers pass to isFeatureEnabled, so adding one gives
 * FeatureAvailability a new case to answer.
 */
package app.features

/**
 * The features that FeatureAvailability answers for.
 */
enum class FeatureFlag {
    CONSENT,
    APP_TOP_BANNER,
    BOTTOM_APP_BAR,
    GDPR_PREFERENCES,
    NATIVE_SERP,
    MAINTENANCE_MODE,
    REACT_SERP,
    LOCALIZATION,
    PUSH_NOTIFICATION,
    GIMBAL
}
