/*
 * Converts feature flags between local and domain form: the enabled flag is copied, and the name
 * goes through FeatureNameMapper, where unrecognized names become UNKNOWN.
 */
package app.mapper

import com.ellelia.common.domain.configuration.model.Feature
import com.ellelia.common.local.configuration.model.LocalFeature

internal class FeatureMapper(private val featureNameMapper: FeatureNameMapper) {

    fun toDomain(from: LocalFeature): Feature {
        return Feature(featureNameMapper.toFeatureName(from.name), from.enabled)
    }

    fun toLocal(from: Feature): LocalFeature {
        return LocalFeature(featureNameMapper.toKey(from.name), from.enabled)
    }
}
