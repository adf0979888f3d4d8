package app.configuration.mapper

import com.ellelia.common.domain.configuration.model.FeatureName

/**
 * Maps the feature name string to the [FeatureName] enum values.
 */
class FeatureNameMapper {

    /**
     * Returns the [FeatureName] representation of the given [String].
     */
    fun toFeatureName(from: String): FeatureName {
        // Exact, case-sensitive match; any other key, such as "Gimbal", yields UNKNOWN instead of
        // throwing.
        return when (from) {
            "gimbal" -> FeatureName.GIMBAL
            "maintenanceMode" -> FeatureName.MAINTENANCE_MODE
            "urbanAirship" -> FeatureName.URBAN_AIRSHIP
            else -> FeatureName.UNKNOWN
        }
    }
}
