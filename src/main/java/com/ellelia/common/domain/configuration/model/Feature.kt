/*
 * Pairs a feature name with whether that feature is enabled.
 */
package com.ellelia.common.domain.configuration.model

data class Feature(val name: FeatureName, val enabled: Boolean)
