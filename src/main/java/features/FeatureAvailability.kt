package features

/** The feature flags as this package's callers name them: app.features.FeatureAvailability and FeatureFlag. */
typealias FeatureAvailability = app.features.FeatureAvailability
typealias FeatureFlag = app.features.FeatureFlag
