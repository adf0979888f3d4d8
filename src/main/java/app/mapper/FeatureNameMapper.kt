/*
 * Translates feature keys to FeatureName values and back for three known features; any other key
 * becomes UNKNOWN.
 */
package app.mapper

import com.ellelia.common.domain.configuration.model.FeatureName
import com.ellelia.common.domain.configuration.model.FeatureName.*

internal class FeatureNameMapper {

    fun toFeatureName(from: String): FeatureName {
        return when (from) {
            "gimbal" -> GIMBAL
            "urban_airship" -> URBAN_AIRSHIP
            "maintenance_mode" -> MAINTENANCE_MODE
            else -> FeatureName.UNKNOWN
        }
    }

    fun toKey(from: FeatureName): String {
        // With no else branch this when must cover every constant, so a new FeatureName needs a
        // key here; UNKNOWN becomes an empty key.
        return when (from) {
            URBAN_AIRSHIP -> "urban_airship"
            GIMBAL -> "gimbal"
            MAINTENANCE_MODE -> "maintenance_mode"
            FeatureName.UNKNOWN -> ""
        }
    }
}
