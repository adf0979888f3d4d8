/*
 * Lists the feature names a Feature can carry, plus UNKNOWN.
 */
package com.ellelia.common.domain.configuration.model

enum class FeatureName {
    URBAN_AIRSHIP,
    GIMBAL,
    MAINTENANCE_MODE,
    UNKNOWN
}
