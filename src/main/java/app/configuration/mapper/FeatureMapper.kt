package app.configuration.mapper

import com.ellelia.common.domain.configuration.model.Feature

/**
 * Maps the instances of type [Map] to the list of [Feature].
 *
 * @property featureNameMapper The mapper mapping the string feature name to [FeatureName].
 */
class FeatureMapper(private val featureNameMapper: FeatureNameMapper) {

    /**
     * Returns the [Feature] representation of given [Map].
     */
    fun toFeatures(from: Map<String, String>): List<Feature> {
        // One Feature per map entry; unrecognised keys all map to UNKNOWN, so the list may hold
        // several UNKNOWN features.
        return from.map {
            // toBoolean() is true only for "true" in any case; "1", "yes" or "" disable the
            // feature.
            Feature(
                name = featureNameMapper.toFeatureName(it.key),
                enabled = it.value.toBoolean()
            )
        }
    }
}
